// Stand-in for com.previewlibrary.enitity.IThumbViewInfo (yangc ZoomPreviewPicture, not served by any
// registry): one entry handed to the image preview.
package com.previewlibrary.enitity;

import android.graphics.Rect;

public interface IThumbViewInfo {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}

// Stand-in for com.lzy.ninegrid.NineGridViewAdapter (jeasonlzy NineGridView, not served by any registry):
// holds the images of one grid, makes each cell's ImageView and hears cell taps.
package com.lzy.ninegrid;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridViewAdapter {

    private final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /** A cell was tapped; subclasses open their preview here. */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }

    /** Makes the view of one cell; the grid loads the thumbnail into it. */
    protected abstract ImageView generateImageView(Context context);
}

// Stand-in for NetEase IM UI kit com.netease.nim.uikit.common.util.sys.ScreenUtil.
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;

public class ScreenUtil {
    /** dp to px with the display's density, rounded */
    public static int dip2px(float dipValue) {
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

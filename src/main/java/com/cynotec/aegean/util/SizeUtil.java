/*
 * Converts dp to px, rounding to nearest: 10dp at density 2.75 gives 28.
 */
package com.cynotec.aegean.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class SizeUtil {

    public static int dipTopx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

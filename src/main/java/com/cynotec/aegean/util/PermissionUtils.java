/*
 * Checks runtime permissions through ContextCompat, failing as soon as one is not granted.
 */
package com.cynotec.aegean.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionUtils {

    /**
     * True only when every permission given is granted.
     */
    public static boolean isPermissionGranted(Context context, String... permissions) {
        // An empty argument list skips the loop and returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

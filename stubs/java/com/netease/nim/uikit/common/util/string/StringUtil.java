// Stand-in for NetEase IM UI kit com.netease.nim.uikit.common.util.string.StringUtil.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {
    /** null or "" */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

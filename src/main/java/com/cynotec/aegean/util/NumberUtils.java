package com.cynotec.aegean.util;

/**
 * 数值解析
 */
public class NumberUtils {

    /**
     * "true"/"false" (any case) or a number (non-zero is true); anything else gives the default.
     */
    public static boolean parseBoolean(String value, boolean defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        String text = value.trim();
        if ("true".equalsIgnoreCase(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text)) {
            return false;
        }
        try {
            return Double.parseDouble(text) != 0;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}

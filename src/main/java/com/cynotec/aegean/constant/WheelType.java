package com.cynotec.aegean.constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries of the registration wheels.
 */
public class WheelType {
    /**
     * Weight labels, "35kg" to "120kg".
     */
    public static final int WEIGHT = 10;

    public static List<String> getWheelData(int type) {
        List<String> list = new ArrayList<>();
        if (type == WEIGHT) {
            for (int kg = 35; kg <= 120; kg++) {
                list.add(kg + "kg");
            }
        }
        return list;
    }
}

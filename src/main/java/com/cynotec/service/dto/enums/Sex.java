package com.cynotec.service.dto.enums;

/**
 * 性别。MALE must stay first: NimMessageFragment reads ordinal 0 as male.
 */
public enum Sex {
    MALE,
    FEMALE
}

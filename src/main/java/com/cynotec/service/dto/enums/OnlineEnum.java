/*
 * The two possible online states, with no fields.
 */
package com.cynotec.service.dto.enums;

/**
 * 在线状态
 */
public enum OnlineEnum {
    ONLINE,
    OFFLINE
}

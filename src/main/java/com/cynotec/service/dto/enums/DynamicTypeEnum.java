package com.cynotec.service.dto.enums;

/**
 * 动态类型
 */
public enum DynamicTypeEnum {
    //图文
    IMAGETXT,
    //视频
    VIDEO
}

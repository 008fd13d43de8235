package com.cynotec.service.dto.enums;

/**
 * 标签类型
 */
public enum LabelType {
    //动态话题
    TOPIC
}

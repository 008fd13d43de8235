package com.cynotec.service.dto.enums;

/**
 * 用户类别
 */
public enum UserCategoryEnum {
    //普通用户
    NORMAL,
    //虚拟用户
    VIRTUAL,
    //测试用户
    TEST
}

/*
 * Marks where a like came from; two constants, no fields.
 */
package com.cynotec.service.dto.enums;

/**
 * 喜欢的来源：动态里点赞，或发现页喜欢用户
 */
public enum PraiseTypeEnum {
    DYNAMIC,
    HOME_PAGE
}

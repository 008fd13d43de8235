package com.cynotec.service.dto.enums;

/**
 * 审核状态（头像、自我介绍、视频认证）
 */
public enum AuditStatusEnum {
    //未审核
    NOT_AUDIT,
    //审核通过
    PASS,
    //审核未通过
    REJECT
}

package com.cynotec.service.dto.enums;

/**
 * VIP状态
 */
public enum VIPStatusEnum {
    //非VIP
    NOT_VIP,
    //VIP有效期内
    VIP_VALIDITY
}

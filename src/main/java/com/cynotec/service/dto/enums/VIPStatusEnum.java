package com.cynotec.service.dto.enums;

/**
 * VIP状态
 */
public enum VIPStatusEnum {
    //VIP有效期内
    VIP_VALIDITY
}

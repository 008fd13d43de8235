package com.cynotec.service.dto.enums;

/**
 * IM自定义通知的数据类型
 */
public enum ImAttachTypeEnum {
    //弹窗
    POP_ATTACH
}

package com.cynotec.service.dto.enums;

/**
 * 上传图片的类型
 */
public enum ImageType {
    //头像
    AVATAR,
    //个人形象
    FODDER,
    //动态图片
    DYNAMIC
}

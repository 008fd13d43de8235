/*
 * Serializable holder of one image address, exposed only through a getter.
 */
package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 个人形象照片
 */
public class UserFodderDto implements Serializable {
    //图片地址
    private String fodderUrl;

    public String getFodderUrl() {
        return fodderUrl;
    }
}

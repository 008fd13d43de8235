/*
 * Pairs one real-photo URL with a flag marking whether it is the avatar.
 */
package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 上传的真实照片
 */
public class ShowFodderDto implements Serializable {
    /**
     * 图片信息
     */
    private String fodderUrl;
    /**
     * 是否是头像
     */
    private Boolean isAvatar;

    public String getFodderUrl() {
        return fodderUrl;
    }

    public void setFodderUrl(String fodderUrl) {
        this.fodderUrl = fodderUrl;
    }

    /**
     * Returns the boxed Boolean, which may be null; Boolean.TRUE.equals(getAvatar()) avoids a
     * NullPointerException from unboxing.
     */
    public Boolean getAvatar() {
        return isAvatar;
    }

    public void setAvatar(Boolean avatar) {
        isAvatar = avatar;
    }
}

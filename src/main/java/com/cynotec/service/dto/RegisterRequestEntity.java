/*
 * Registration form values. Birthday and avatar are write-only, while weight and height, both
 * Strings, can also be read back, so a caller can inspect them before the form is sent.
 */
package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 注册提交的信息（字段名即表单键）
 */
public class RegisterRequestEntity implements Serializable {
    //生日
    private String birthday;
    //体重
    private String weight;
    //身高
    private String height;
    //头像地址
    private String avatar;

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

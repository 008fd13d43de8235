/*
 * Form values for completing a profile; selfDescribe can be set but has no getter, so only the
 * nickname can be read back.
 */
package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 完善资料提交的内容（字段名即表单键）
 */
public class CompleteInfoDto implements Serializable {
    //昵称
    private String nickName;
    //自我介绍
    private String selfDescribe;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSelfDescribe(String selfDescribe) {
        this.selfDescribe = selfDescribe;
    }
}

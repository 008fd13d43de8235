/*
 * One row in the user lists, with the account, nickname, avatar, a liked-me flag and a view count.
 */
package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 用户列表项（看过我、喜欢我、我喜欢、黑名单）
 */
public class ListUserDto implements Serializable {
    //用户唯一标识
    private String account;
    //昵称
    private String nickName;
    //头像
    private String avatar;
    //是否喜欢过我
    private boolean praise;
    //看过我的次数
    private Integer watchCount;

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Primitive, so it reads false when never set, while watchCount is boxed and can be null.
     */
    public boolean getPraise() {
        return praise;
    }

    public Integer getWatchCount() {
        return watchCount;
    }
}

/*
 * Account and token pair returned by SMS login; all three values are read-only here, and storing
 * them is up to the caller.
 */
package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 登录返回的账号与令牌
 */
public class LoginSmsResponseEntity implements Serializable {
    //用户唯一标识
    private String account;
    //请求令牌
    private String accessToken;
    //刷新令牌
    private String refreshToken;

    public String getAccount() {
        return account;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}

package com.cynotec.service;

/**
 * http请求的返回编码
 */
public class HttpCode {
    //成功
    public static final int SUCCESS_CODE = 200;
    /**
     * token失效
     */
    public static final int TOKEN_FAIL_CODE = 401;
    /**
     * 重试
     */
    public static final int RETRY_CODE = 1000;
    /**
     * 网络出错
     */
    public static final int NETWORKERROR_CODE = 500;
    /**
     * 上传头像失败
     */
    public static final int AVATAR_FAIL_CODE=4002;
    /**
     * 未注册
     */
    public static final int UNREGISTER_CODE=3001;
    /**
     * 跳转登录
     */
    public static final int JUMPLOGIN_CODE =3004;
}

/*
 * Read-only credentials returned when video verification starts: a request id and a service token.
 */
package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 视频认证初始化返回的凭证
 */
public class InitFVBioDto implements Serializable {
    //认证请求id，查询结果时使用
    private String requestId;
    //认证服务的令牌
    private String bizToken;

    public String getRequestId() {
        return requestId;
    }

    public String getBizToken() {
        return bizToken;
    }
}

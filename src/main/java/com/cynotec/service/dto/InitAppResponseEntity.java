/*
 * Reply to app initialization, read-only: a client id and a list of launch-screen image addresses.
 */
package com.cynotec.service.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 初始化应用返回的信息
 */
public class InitAppResponseEntity implements Serializable {
    //客户端id，作为请求头clientId
    private String appClientId;
    //启动引导页图片
    private List<String> doorPages;

    public String getAppClientId() {
        return appClientId;
    }

    public List<String> getDoorPages() {
        return doorPages;
    }
}

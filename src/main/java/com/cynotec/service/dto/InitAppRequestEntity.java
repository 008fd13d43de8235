/*
 * Device and app details sent when the app initializes. It has setters but no getters, so a caller
 * fills the values before the object is turned into form data.
 */
package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 初始化应用提交的设备信息。Util.object2Map turns the fields into the form keys, so the field
 * names are what the server reads.
 */
public class InitAppRequestEntity implements Serializable {
    //设备MAC
    private String appMac;
    //应用版本
    private String appVersion;
    //设备id
    private String deviceId;
    //设备型号
    private String deviceType;
    //平台
    private String platform;
    //用户唯一标识（已登录时）
    private String account;
    //屏幕分辨率
    private String resolution;
    //系统名称
    private String systemName;
    //系统版本
    private String systemVersion;
    //租户
    private String tenantId;
    //渠道
    private String marketCode;

    public void setAppMac(String appMac) {
        this.appMac = appMac;
    }

    /**
     * Every field is a String, so numbers such as the app version or the resolution are sent in
     * whatever text form the caller builds.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * If never called, the field stays null.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    /**
     * This class checks none of the values, so empty or null strings pass through unchanged.
     */
    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }
}

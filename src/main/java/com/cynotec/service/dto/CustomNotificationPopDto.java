/*
 * Holds the settings of one server-defined notification pop-up: the code and pages it targets,
 * extra JSON parameters, how long it shows, and its sound, vibration, background and full-screen
 * options. It is a plain bean, so each field is read and written only through its getter and
 * setter, with nothing checked or defaulted.
 */
package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it and older serialized copies then fail to deserialize.
 */
public class CustomNotificationPopDto implements Serializable {

    //弹窗 ID
    private String id;
    /**
     *  前端参数扩展，某些读条数量或者 消息类型会做客户端拦截 参数以json 从前端传过来，后续如有修改；不会调整接口
     *  {
     *   	    "moneyAmount":"5.90",
     *   		 "imCount":5
     *   		 "financeId":"年卡消息"
     *
     *  }
     */
    private String paramJson;
    //租户
    private String tenantId;
    //弹窗 code:
    private String popCode;
    // 显示页面
    private String showPages;
    // 全局弹框显示时长
    private Long showTime;
    // 循环播放
    private boolean soundLoop;


    /**
     * Returns the boxed Long as stored, so it is null until set; unboxing it into a long without a
     * check throws NullPointerException.
     */
    public Long getShowTime() {
        return showTime;
    }

    public void setShowTime(Long showTime) {
        this.showTime = showTime;
    }

    //是否震动
    private boolean shake;

    /**
     * Primitive boolean, so an unset value reads as false; the same holds for soundLoop and
     * fullScreen.
     */
    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    //声音文件
    private String soundFile;
    //背景图
    private String background;
    //背景色
    private String backgroundColor;
    //是否全屏
    private boolean fullScreen;
    private String attachId;

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public boolean isSoundLoop() {
        return soundLoop;
    }

    public void setSoundLoop(boolean soundLoop) {
        this.soundLoop = soundLoop;
    }

    public String getSoundFile() {
        return soundFile;
    }

    public void setSoundFile(String soundFile) {
        this.soundFile = soundFile;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw JSON text without parsing; callers parse it and must allow for any key being
     * absent.
     */
    public String getParamJson() {
        return paramJson;
    }

    public void setParamJson(String paramJson) {
        this.paramJson = paramJson;
    }

    public String getPopCode() {
        return popCode;
    }

    public void setPopCode(String popCode) {
        this.popCode = popCode;
    }

    /**
     * Returned as one string; nothing here splits it into separate pages.
     */
    public String getShowPages() {
        return showPages;
    }

    public void setShowPages(String showPages) {
        this.showPages = showPages;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}

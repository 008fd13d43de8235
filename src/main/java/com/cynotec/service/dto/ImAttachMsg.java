/*
 * Pairs an attachment type from ImAttachTypeEnum and an id with a JSON payload kept as plain text;
 * nothing in this class parses or validates the payload.
 */
package com.cynotec.service.dto;

import com.cynotec.service.dto.enums.ImAttachTypeEnum;

import java.io.Serializable;

/**
 * IM消息的传递键值对
 *
 */
public class ImAttachMsg implements Serializable {

    /**
     * 数据类型的枚举
     */
    private ImAttachTypeEnum attachType;
    /**
     * 数据的键值id
     */
    private String attachId;
    /**
     * 传递json格式的数据
     */
    private String msgContent;

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public ImAttachTypeEnum getAttachType() {
        return attachType;
    }

    public void setAttachType(ImAttachTypeEnum attachType) {
        this.attachType = attachType;
    }

    /**
     * Returned exactly as stored, and null until set.
     */
    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
}

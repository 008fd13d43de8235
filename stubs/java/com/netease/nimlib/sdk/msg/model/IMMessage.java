// Stand-in for NetEase IM SDK (nimlib) com.netease.nimlib.sdk.msg.model.IMMessage: one message of a
// session. Built by MessageBuilder (outgoing) or by InProcessIm (incoming); the store keeps copies.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;
import java.util.UUID;

public class IMMessage {
    private String uuid = UUID.randomUUID().toString();
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String fromAccount;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private MsgTypeEnum msgType;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private String content;
    private MsgAttachment attachment;
    private long time;
    private boolean remoteRead;
    private Map<String, Object> remoteExtension;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
    }

    /** A copy with the same uuid, as the store hands out. */
    public IMMessage copy() {
        IMMessage m = new IMMessage(sessionId, sessionType, msgType);
        m.uuid = uuid;
        m.fromAccount = fromAccount;
        m.direct = direct;
        m.status = status;
        m.content = content;
        m.attachment = attachment;
        m.time = time;
        m.remoteRead = remoteRead;
        m.remoteExtension = remoteExtension;
        return m;
    }

    public boolean isTheSame(IMMessage other) {
        return other != null && uuid.equals(other.uuid);
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** true once the peer has sent a receipt covering this outgoing message */
    public boolean isRemoteRead() {
        return remoteRead;
    }

    public void setRemoteRead(boolean remoteRead) {
        this.remoteRead = remoteRead;
    }

    /** Only received messages raise unread counts here, so a config has nothing to act on. */
    public void setConfig(CustomMessageConfig config) {
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    /** There is no push service here: the push text and payload have nothing to act on. */
    public void setPushContent(String pushContent) {
    }

    public void setPushPayload(Map<String, Object> pushPayload) {
    }
}

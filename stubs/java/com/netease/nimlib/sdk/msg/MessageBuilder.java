// Stand-in for NetEase IM SDK (nimlib) com.netease.nimlib.sdk.msg.MessageBuilder: builds outgoing
// messages (direction Out, status sending); the sender is filled in when the message is sent.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InProcessIm;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage m = build(sessionId, sessionType, MsgTypeEnum.text);
        m.setContent(text);
        return m;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file) {
        IMMessage m = build(sessionId, sessionType, MsgTypeEnum.image);
        // Only the absolute path is stored; the SDK's image builder also reads the file's size,
        // width and height into the attachment.
        m.setAttachment(new ImageAttachment(file.getAbsolutePath()));
        return m;
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType,
                                                  double latitude, double longitude, String address) {
        IMMessage m = build(sessionId, sessionType, MsgTypeEnum.location);
        m.setAttachment(new LocationAttachment(latitude, longitude, address));
        m.setContent(address);
        return m;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, null, attachment);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment) {
        IMMessage m = build(sessionId, sessionType, MsgTypeEnum.custom);
        m.setContent(content);
        m.setAttachment(attachment);
        return m;
    }

    /** A message that is never sent, only used as the anchor of a query at the given time. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        IMMessage m = new IMMessage(sessionId, sessionType, MsgTypeEnum.undef);
        m.setTime(time);
        return m;
    }

    private static IMMessage build(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type) {
        IMMessage m = new IMMessage(sessionId, sessionType, type);
        m.setFromAccount(InProcessIm.get().getAccount());
        m.setTime(InProcessIm.get().now());
        return m;
    }
}

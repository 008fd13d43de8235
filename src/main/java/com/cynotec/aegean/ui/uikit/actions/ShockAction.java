/*
 * Input-panel action that sends a custom shock message once a chat container is attached; the
 * message has fixed fallback text and an attachment whose JSON holds only its type.
 */
package com.cynotec.aegean.ui.uikit.actions;

import com.cynotec.aegean.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 抖一抖：给会话对方发一条“抖一抖”自定义消息
 */
public class ShockAction extends BaseAction {
    private final String sessionId;

    public ShockAction(String sessionId) {
        super(R.drawable.msg_shock, R.string.im_action_shock);
        this.sessionId = sessionId;
    }

    @Override
    public void onClick() {
        if (NimImageAction.attachToChat(this)) {
            sendMessage(MessageBuilder.createCustomMessage(sessionId, getSessionType(), "[抖一抖]", new ShockAttachment()));
        }
    }

    public static class ShockAttachment implements MsgAttachment {
        @Override
        public String toJson(boolean send) {
            // Sending and storing produce the same JSON, and the type key is all a receiver gets.
            return "{\"type\":\"shock\"}";
        }
    }
}

/*
 * Gallery action whose picked image goes out as a custom message instead of an image message. It
 * keeps NimImageAction's picker and session lookup and overrides only send.
 */
package com.cynotec.aegean.ui.uikit.actions;

import com.blankj.utilcode.util.GsonUtils;
import com.cynotec.aegean.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.Map;

/**
 * 阅后即焚：从相册选一张图片，作为阅后即焚的自定义消息发给当前会话
 */
public class SnapChatAction extends NimImageAction {

    public SnapChatAction() {
        super(R.drawable.icon_action_readafter, R.string.im_action_snapchat);
    }

    @Override
    protected void send(String path) {
        sendMessage(MessageBuilder.createCustomMessage(getSessionId(), getSessionType(), "[阅后即焚图片]",
                new SnapChatAttachment(path)));
    }

    /** 阅后即焚图片：对方看过一次后即删除 */
    public static class SnapChatAttachment implements MsgAttachment {
        private final String path;

        public SnapChatAttachment(String path) {
            this.path = path;
        }

        @Override
        public String toJson(boolean send) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", "snapchat");
            map.put("path", path);
            // Serializes a two-key map with Gson: type snapchat and the local file path chosen in
            // the picker.
            return GsonUtils.toJson(map);
        }
    }
}

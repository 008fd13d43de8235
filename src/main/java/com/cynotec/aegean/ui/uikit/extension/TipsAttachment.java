/*
 * Base for tip attachments: subclasses supply only the text, and toJson wraps it with a fixed tips
 * type so that every tip serializes the same way.
 */
package com.cynotec.aegean.ui.uikit.extension;

import com.blankj.utilcode.util.GsonUtils;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.Map;

/**
 * 提示消息：居中显示的一行提示文字，不是聊天内容，收到时不回已读
 */
public abstract class TipsAttachment implements MsgAttachment {

    public abstract String getText();

    @Override
    public String toJson(boolean send) {
        // For text x, Gson turns the map into JSON with type tips and text x.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "tips");
        map.put("text", getText());
        return GsonUtils.toJson(map);
    }
}

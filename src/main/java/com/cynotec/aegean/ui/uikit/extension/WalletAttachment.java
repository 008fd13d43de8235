/*
 * Marks a wallet message; its JSON carries only the wallet type, for sending and storing alike.
 */
package com.cynotec.aegean.ui.uikit.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 钱包（红包）消息。只由对方发来，本端据此在会话里加一条本地提示（WalletTipsAttachment）
 */
public class WalletAttachment implements MsgAttachment {

    @Override
    public String toJson(boolean send) {
        return "{\"type\":\"wallet\"}";
    }
}

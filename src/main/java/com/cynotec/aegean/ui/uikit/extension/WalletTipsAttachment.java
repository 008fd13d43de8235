/*
 * Tip whose text is chosen by tipsType.
 */
package com.cynotec.aegean.ui.uikit.extension;

/**
 * 钱包消息的本地提示：1 钱包消息由自己发出（走共同接口），2 对方发来的红包（走红包接口）
 */
public class WalletTipsAttachment extends TipsAttachment {
    private int tipsType;

    public void setTipsType(int tipsType) {
        this.tipsType = tipsType;
    }

    @Override
    public String getText() {
        // Only 1 picks the sent text; 2 and any other value, including the unset default 0, pick
        // the received text.
        return tipsType == 1 ? "你发出了一个红包" : "对方给你发了一个红包";
    }
}

/*
 * Fills the shared notice layout from a GiftPopDto parsed out of the parameter JSON: its text as
 * the title, the remaining coins as the content, and its send text on the button.
 */
package com.cynotec.aegean.popup;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.dto.CustomNotificationPopDto;
import com.cynotec.service.dto.GiftPopDto;

/**
 * 赠送礼物弹窗（sendGiftPop）：显示 GiftPopDto 的文字、剩余约币和赠送按钮文字。
 */
public class SendGiftPop extends NoticePop {

    public SendGiftPop(Context context, CustomNotificationPopDto popDto) {
        super(context, popDto);
    }

    @Override
    void setData(String paramJson) {
        GiftPopDto dto = GsonUtils.fromJson(paramJson, GiftPopDto.class);
        Util.fromHtml(dto.getText(), mTvTitle);
        // leftCoins is inserted into the widgets_gift_left_coins format string as its only
        // argument.
        mTvContent.setText(getContext().getString(R.string.widgets_gift_left_coins, dto.getLeftCoins()));
        Util.fromHtml(dto.getSend(), mBtnChat);
    }
}

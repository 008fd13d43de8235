/*
 * Fills the shared notice layout from a FlashChatDto parsed out of the parameter JSON, rendering
 * its title, content and button text as HTML into the three views NoticePop provides.
 */
package com.cynotec.aegean.popup;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.dto.CustomNotificationPopDto;
import com.cynotec.service.dto.FlashChatDto;

/**
 * 闪聊弹窗-屏蔽（flashChatPopC）：对方已屏蔽的提示，显示标题、内容和按钮文字。
 */
public class FlashChatPopC extends NoticePop {

    public FlashChatPopC(Context context, CustomNotificationPopDto popDto) {
        super(context, popDto);
    }

    @Override
    void setData(String paramJson) {
        // Runs from NoticePop's constructor, after onViewCreated has set mTvTitle, mTvContent and
        // mBtnChat.
        FlashChatDto dto = GsonUtils.fromJson(paramJson, FlashChatDto.class);
        Util.fromHtml(dto.getTitle(), mTvTitle);
        Util.fromHtml(dto.getContent(), mTvContent);
        Util.fromHtml(dto.getButtonText(), mBtnChat);
    }
}

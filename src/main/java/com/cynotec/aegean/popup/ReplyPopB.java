/*
 * Fills the shared notice layout from a ReplyDto parsed out of the parameter JSON, rendering its
 * title and button text as HTML and hiding the content line.
 */
package com.cynotec.aegean.popup;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.dto.CustomNotificationPopDto;
import com.cynotec.service.dto.ReplyDto;

/**
 * 回复弹窗-余额（replyPopB）：余额不足的提示，显示 ReplyDto 的标题和按钮文字。
 */
public class ReplyPopB extends NoticePop {

    public ReplyPopB(Context context, CustomNotificationPopDto popDto) {
        super(context, popDto);
    }

    @Override
    void setData(String paramJson) {
        ReplyDto dto = GsonUtils.fromJson(paramJson, ReplyDto.class);
        Util.fromHtml(dto.getTitle(), mTvTitle);
        // ReplyDto gives no content text here, so the content view is removed from the layout
        // rather than left empty.
        mTvContent.setVisibility(View.GONE);
        Util.fromHtml(dto.getButtonText(), mBtnChat);
    }
}

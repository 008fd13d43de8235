/*
 * Fills the shared notice layout with a fixed title and one line per gift notice from a GiftPopDto
 * parsed out of the parameter JSON; the button shows the DTO's close text as HTML.
 */
package com.cynotec.aegean.popup;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.dto.CustomNotificationPopDto;
import com.cynotec.service.dto.GiftNoticeDto;
import com.cynotec.service.dto.GiftPopDto;

/**
 * 收到礼物弹窗（giftReceivePop）：逐行列出 GiftPopDto.giftNotices 中谁送了什么礼物，按钮文字为 GiftPopDto.close。
 */
public class GiftReceivePop extends NoticePop {

    public GiftReceivePop(Context context, CustomNotificationPopDto popDto) {
        super(context, popDto);
    }

    @Override
    void setData(String paramJson) {
        GiftPopDto dto = GsonUtils.fromJson(paramJson, GiftPopDto.class);
        // The title comes from a string resource, not from the JSON.
        mTvTitle.setText(R.string.widgets_gift_receive_title);
        StringBuilder sb = new StringBuilder();
        // A null notice list leaves the builder empty, so the content view is set to an empty
        // text.
        if (dto.getGiftNotices() != null) {
            for (GiftNoticeDto notice : dto.getGiftNotices()) {
                // Separators go only between items: two notices give "line1\nline2", with no
                // leading or trailing newline.
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                // The resource is formatted with the sender's nickname first and the gift name
                // second.
                sb.append(getContext().getString(R.string.widgets_gift_receive_item, notice.getNickName(), notice.getGiftName()));
            }
        }
        mTvContent.setText(sb);
        Util.fromHtml(dto.getClose(), mBtnChat);
    }
}

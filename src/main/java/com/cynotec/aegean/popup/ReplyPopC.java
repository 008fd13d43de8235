/*
 * Adds nothing to ReplyPopB: it parses the same ReplyDto, shows the same title and button text and
 * hides the content line.
 */
package com.cynotec.aegean.popup;

import android.content.Context;

import com.cynotec.service.dto.CustomNotificationPopDto;

/**
 * 回复弹窗-屏蔽（replyPopC）：对方已屏蔽的提示，与 replyPopB 一样显示 ReplyDto 的标题和按钮文字。
 */
public class ReplyPopC extends ReplyPopB {

    public ReplyPopC(Context context, CustomNotificationPopDto popDto) {
        super(context, popDto);
    }
}

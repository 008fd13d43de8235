/*
 * Data for the reply popup: one matched user, reusing FlashChatDto.MatchUserBean, plus the popup's
 * title and button text.
 */
package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 回复弹窗的数据（replyPopA）
 */
public class ReplyDto implements Serializable {
    //匹配的用户
    private FlashChatDto.MatchUserBean matchUser;
    //按钮文字
    private String buttonText;
    //标题
    private String title;

    public FlashChatDto.MatchUserBean getMatchUser() {
        return matchUser;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Gathers the string codes that name pop-up dialogs, grouped by scene: reply swipe, the liked or
 * watched-me prompt, flash chat for male accounts, and gift sending and receiving.
 */
package com.cynotec.service.dto;

/**
 * Interface fields are implicitly public static final, so each entry is a compile-time String
 * constant to compare with equals; the flash-chat letters run A to F, then H, J, K and L, with no
 * G or I.
 */
public interface AttachCode {

    //回复上滑异常弹窗-消息
    String REPLY_POP_A = "replyPopA";
    //回复上滑异常弹窗-余额
    String REPLY_POP_B = "replyPopB";
    //回复上滑异常弹窗-屏蔽
    String REPLY_POP_C = "replyPopC";
    //喜欢点喜欢关注我弹窗-余额
    String WATCH_ME_POP_A = "watchMePopA";
    //喜欢点喜欢关注我弹窗-消息
    String WATCH_ME_POP_B = "watchMePopB";
    //喜欢点喜欢关注我弹窗-屏蔽
    String WATCH_ME_POP_C = "watchMePopC";
    //喜欢点喜欢关注我弹窗-礼物
    String WATCH_ME_POP_D = "watchMePopD";
    //喜欢点喜欢关注我弹窗-引导免费聊天
    String WATCH_ME_POP_E = "watchMePopE";
    //闪聊弹窗-男号-消息评论条数不足A
    String FLASH_CHAT_POP_A = "flashChatPopA";
    //闪聊弹窗-男号-向上滑动找女号
    String FLASH_CHAT_POP_B = "flashChatPopB";
    //闪聊弹窗-男号-屏蔽的弹窗
    String FLASH_CHAT_POP_C = "flashChatPopC";
    //闪聊弹窗-男号-闪聊点赞弹窗A
    String FLASH_CHAT_POP_D = "flashChatPopD";
    //闪聊弹窗-男号-闪聊搭讪弹窗B
    String FLASH_CHAT_POP_E = "flashChatPopE";
    //闪聊弹窗-男号-点赞取消弹窗
    String FLASH_CHAT_POP_F = "flashChatPopF";
    //闪聊弹窗-男号-资料显示向上滑弹窗
    String FLASH_CHAT_POP_H = "flashChatPopH";
    //闪聊弹窗-男号-推荐资料向上滑弹窗
    String FLASH_CHAT_POP_J = "flashChatPopJ";
    //闪聊弹窗-男号-摄像头播放中向右滑弹窗
    String FLASH_CHAT_POP_K = "flashChatPopK";
    //闪聊弹窗-男号-摄像头播放中向上滑弹窗
    String FLASH_CHAT_POP_L = "flashChatPopL";
    //赠送礼物Pop
    String SEND_GIFT_POP = "sendGiftPop";
    //接收礼物Pop
    String GIFT_RECEIVE_POP = "giftReceivePop";
}

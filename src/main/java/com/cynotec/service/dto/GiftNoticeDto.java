/*
 * Notice of a received gift, holding only the sender's nickname and the gift's name, both
 * read-only.
 */
package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 收到的礼物通知
 */
public class GiftNoticeDto implements Serializable {
    //送礼人昵称
    private String nickName;
    //礼物名称
    private String giftName;

    public String getNickName() {
        return nickName;
    }

    public String getGiftName() {
        return giftName;
    }
}

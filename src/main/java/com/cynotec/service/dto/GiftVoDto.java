/*
 * A gift with a name, image and price, plus two flags: one for a bag item and one marking a local
 * "more" entry.
 */
package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 礼物
 */
public class GiftVoDto implements Serializable {
    //礼物名称
    private String giftName;
    //礼物图片
    private String giftImg;
    //价格（约币）
    private Integer price;
    //是否背包中的礼物
    private boolean checkBag;
    //本地的“更多”按钮项
    private boolean moreButtonBean;

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public Integer getPrice() {
        return price;
    }

    public boolean isCheckBag() {
        return checkBag;
    }

    public boolean isMoreButtonBean() {
        return moreButtonBean;
    }

    /**
     * The only setter, so a list can add a locally built entry and mark it as the "more" button
     * rather than a real gift.
     */
    public void setMoreButtonBean(boolean moreButtonBean) {
        this.moreButtonBean = moreButtonBean;
    }
}

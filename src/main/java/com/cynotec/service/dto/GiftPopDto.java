/*
 * Carries the reply behind the gift pop-up: button and recharge labels, the coin balance, the
 * badge count, and separate lists of gift products, quick-gift products, their no-send
 * counterparts, bag items and received-gift notices. Every value is a string or a list stored
 * exactly as given, with no conversion, copying or defaults.
 */
package com.cynotec.service.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 礼物弹窗接口返回信息
 */
public class GiftPopDto implements Serializable {
    //关闭按钮文字
    private String close;
    //剩余约币金额
    private String leftCoins;
    //赠送按钮文字
    private String send;
    //红点礼物的数量
    private String newGiftNum;
    //充值文字
    private String text;
    //充值按钮文字
    private String textImg;
    //用来充值的btn文字
    private String chargeBtnName;
    //送礼产品
    private List<GiftVoDto> products;
    //快捷赠送礼物
    private List<GiftVoDto> quickGiftProducts;
    //不送礼产品
    private List<GiftVoDto> noSendProducts;
    //不送快捷赠送产品
    private List<GiftVoDto> noSendQuickGiftProducts;
    //用户背包中的礼物
    private List<GiftVoDto> bagGifts;
    //用户接收到的礼物的列表
    private List<GiftNoticeDto> giftNotices;


    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    /**
     * The balance is a String, so arithmetic needs parsing first, e.g. new
     * BigDecimal(getLeftCoins()), which throws on null or non-numeric text.
     */
    public String getLeftCoins() {
        return leftCoins;
    }

    public void setLeftCoins(String leftCoins) {
        this.leftCoins = leftCoins;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns the list object held by the field, so changes a caller makes to it are visible
     * through this DTO; it is null until set.
     */
    public List<GiftVoDto> getProducts() {
        return products;
    }

    public void setProducts(List<GiftVoDto> products) {
        this.products = products;
    }

    public String getTextImg() {
        return textImg;
    }

    public void setTextImg(String textImg) {
        this.textImg = textImg;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public List<GiftVoDto> getQuickGiftProducts() {
        return quickGiftProducts;
    }

    public void setQuickGiftProducts(List<GiftVoDto> quickGiftProducts) {
        this.quickGiftProducts = quickGiftProducts;
    }

    public List<GiftVoDto> getNoSendProducts() {
        return noSendProducts;
    }

    public void setNoSendProducts(List<GiftVoDto> noSendProducts) {
        this.noSendProducts = noSendProducts;
    }

    public List<GiftVoDto> getNoSendQuickGiftProducts() {
        return noSendQuickGiftProducts;
    }

    public void setNoSendQuickGiftProducts(List<GiftVoDto> noSendQuickGiftProducts) {
        this.noSendQuickGiftProducts = noSendQuickGiftProducts;
    }

    public List<GiftVoDto> getBagGifts() {
        return bagGifts;
    }

    public void setBagGifts(List<GiftVoDto> bagGifts) {
        this.bagGifts = bagGifts;
    }

    public String getChargeBtnName() {
        return chargeBtnName;
    }

    public void setChargeBtnName(String chargeBtnName) {
        this.chargeBtnName = chargeBtnName;
    }

    /**
     * Unlike the other lists here, its elements are GiftNoticeDto, not GiftVoDto.
     */
    public List<GiftNoticeDto> getGiftNotices() {
        return giftNotices;
    }

    public void setGiftNotices(List<GiftNoticeDto> giftNotices) {
        this.giftNotices = giftNotices;
    }

    /**
     * The badge count is also a String; Integer.parseInt on null or an empty value throws
     * NumberFormatException, so check before converting.
     */
    public String getNewGiftNum() {
        return newGiftNum;
    }

    public void setNewGiftNum(String newGiftNum) {
        this.newGiftNum = newGiftNum;
    }
}

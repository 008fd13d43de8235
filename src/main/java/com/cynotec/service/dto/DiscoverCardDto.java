/*
 * One card on the discover page, Serializable so it can be put in an Intent or Bundle. Every field
 * is read-only except the shown image URL, which a caller can replace.
 */
package com.cynotec.service.dto;

import com.cynotec.service.dto.enums.AuditStatusEnum;
import com.cynotec.service.dto.enums.OnlineEnum;
import com.cynotec.service.dto.enums.Sex;
import com.cynotec.service.dto.enums.UserCategoryEnum;
import java.io.Serializable;
import java.util.List;

/**
 * 发现页卡片
 */
public class DiscoverCardDto implements Serializable {
    //用户唯一标识
    private String account;
    //昵称
    private String nickName;
    //用户类别
    private UserCategoryEnum userCategory;
    //当前展示的大图
    private String showFodderUrl;
    //位置 [经度, 纬度]
    private Double[] location;
    //视频认证状态
    private AuditStatusEnum videoAuthStatus;
    //年龄
    private Integer age;
    //身高
    private Integer height;
    //性别
    private Sex sex;
    //体重
    private Integer weight;
    //收入
    private String income;
    //城市
    private String cityName;
    //在线状态
    private OnlineEnum online;
    //自我介绍
    private String selfDescribe;
    //形象照片
    private List<ShowFodderDto> fodderDtoList;

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public UserCategoryEnum getUserCategory() {
        return userCategory;
    }

    public String getShowFodderUrl() {
        return showFodderUrl;
    }

    /**
     * The only setter, so this is the one value a card can change after it is built, for example
     * to switch the large image.
     */
    public void setShowFodderUrl(String showFodderUrl) {
        this.showFodderUrl = showFodderUrl;
    }

    /**
     * Index 0 is longitude and index 1 is latitude.
     */
    public Double[] getLocation() {
        return location;
    }

    public AuditStatusEnum getVideoAuthStatus() {
        return videoAuthStatus;
    }

    /**
     * Age, height and weight are boxed Integers, so they can be null and must be checked before
     * unboxing.
     */
    public Integer getAge() {
        return age;
    }

    public Integer getHeight() {
        return height;
    }

    public Sex getSex() {
        return sex;
    }

    public Integer getWeight() {
        return weight;
    }

    public String getIncome() {
        return income;
    }

    public String getCityName() {
        return cityName;
    }

    public OnlineEnum getOnline() {
        return online;
    }

    public String getSelfDescribe() {
        return selfDescribe;
    }

    /**
     * The photo entries; the shown image URL is a separate field, and this class does not keep it
     * in step with this list.
     */
    public List<ShowFodderDto> getFodderDtoList() {
        return fodderDtoList;
    }
}

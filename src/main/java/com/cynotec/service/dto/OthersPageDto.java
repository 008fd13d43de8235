/*
 * Another user's profile page data, read-only and Serializable so it can be put in an Intent or
 * Bundle. It mixes plain text, comma-separated label strings and the photo list with enums for
 * category, constellation, sex and verification state.
 */
package com.cynotec.service.dto;

import com.cynotec.service.dto.enums.AuditStatusEnum;
import com.cynotec.service.dto.enums.ConstellationEnum;
import com.cynotec.service.dto.enums.Sex;
import com.cynotec.service.dto.enums.UserCategoryEnum;
import java.io.Serializable;
import java.util.List;

/**
 * 他人主页信息
 */
public class OthersPageDto implements Serializable {
    //用户唯一标识
    private String account;
    //昵称
    private String nickName;
    //头像
    private String avatar;
    //用户类别
    private UserCategoryEnum userCategory;
    //形象照片
    private List<ShowFodderDto> fodderDtoList;
    //位置 [经度, 纬度]
    private Double[] location;
    //位置描述
    private String position;
    //年龄
    private Integer age;
    //生日
    private String birthday;
    //星座
    private ConstellationEnum constellation;
    //职业
    private String profession;
    //自我介绍
    private String selfDescribe;
    //自定义标签，逗号分隔
    private String labels;
    //感兴趣标签，逗号分隔
    private String favoriteLabel;
    //视频认证状态
    private AuditStatusEnum videoAuthStatus;
    //城市
    private String cityName;
    //身高，未填为0
    private int height;
    //体重
    private Integer weight;
    //性别
    private Sex sex;
    //收入
    private String income;

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public UserCategoryEnum getUserCategory() {
        return userCategory;
    }

    public List<ShowFodderDto> getFodderDtoList() {
        return fodderDtoList;
    }

    /**
     * Index 0 is longitude and index 1 latitude; position holds the text form separately.
     */
    public Double[] getLocation() {
        return location;
    }

    public String getPosition() {
        return position;
    }

    public Integer getAge() {
        return age;
    }

    /**
     * birthday is a plain string and constellation a separate enum; this class does not derive one
     * from the other.
     */
    public String getBirthday() {
        return birthday;
    }

    public ConstellationEnum getConstellation() {
        return constellation;
    }

    public String getProfession() {
        return profession;
    }

    public String getSelfDescribe() {
        return selfDescribe;
    }

    /**
     * Both label fields are comma-separated strings, so "a,b" means two labels; split them before
     * showing.
     */
    public String getLabels() {
        return labels;
    }

    public String getFavoriteLabel() {
        return favoriteLabel;
    }

    public AuditStatusEnum getVideoAuthStatus() {
        return videoAuthStatus;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * A primitive int, so an unfilled height reads 0 and needs no null check, while getWeight and
     * getAge return boxed values that can be null.
     */
    public int getHeight() {
        return height;
    }

    public Integer getWeight() {
        return weight;
    }

    public Sex getSex() {
        return sex;
    }

    public String getIncome() {
        return income;
    }
}

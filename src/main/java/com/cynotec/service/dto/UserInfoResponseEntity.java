/*
 * Models the signed-in user's profile as returned by getSelfInfo: identity, avatar and its audit
 * state, personal details, labels, location, photo list, social counts, and video and VIP status.
 * Eight String getters turn a null field into an empty string; every other getter returns the
 * field as stored, so boxed numbers, enums, labels, the array and the list can come back null.
 */
package com.cynotec.service.dto;

import com.cynotec.service.dto.enums.AuditStatusEnum;
import com.cynotec.service.dto.enums.ConstellationEnum;
import com.cynotec.service.dto.enums.Sex;
import com.cynotec.service.dto.enums.VIPStatusEnum;

import java.math.BigDecimal;
import java.util.List;

public class UserInfoResponseEntity {
  /**
   * 用户唯一标识
   */
  private String account;
  /**
   * 昵称
   */
  private String nickName;
  /**
   * 头像地址
   */
  private String avatar;
  /**
   * 头像审核状态
   */
  private AuditStatusEnum avatarAudit;
  /**
   * 性别
   */
  private Sex sex;
  /**
   * 生日
   */
  private String birthday;
  /**
   * 年龄
   */
  private Integer age;
  /**
   * 星座
   */
  private ConstellationEnum constellation;
  /**
   * 所在城市
   */
  private String residentCity;
  /**
   * 收入
   */
  private String income;
  /**
   * 身高
   */
  private String height;
  /**
   * 体重
   */
  private String weight;
  /**
   * 职业
   */
  private String profession;
  /**
   * 自我评价
   */
  private String selfDescribe;
  /**
   * 自我评价审核状态
   */
  private AuditStatusEnum selfDescribeAudit;
  /**
   * 自定义标签
   */
  private String selfLabel;
  /**
   * 感趣标签
   */
  private String favoriteLabel;
  /**
   * 期望关系
   */
  private String expectLabel;
  /**
   * 信息的完善度
   */
  private BigDecimal perfectRatio;

  /**
   * 定位状态
   */
  private Boolean uploadLocation;
  /**
   * 位置信息
   */
  private Double[] location;
  /**
   * 上传个人形象开关
   */
  private Boolean uploadFodder;
  /**
   * 形象信息
   */
  private List<UserFodderDto> userFodderList;
  /**
   * 喜欢我的人数量
   */
  private Integer loveMeCount;
  /**
   * 关注我的人数量
   */
  private Integer watchMeCount;
  /**
   * 我喜欢的
   */
  private Integer lovedCount;
  /**
   * 视频认证的状态
   */
  private AuditStatusEnum videoAuthStatus;
  /**
   * VIP认证状态
   */
  private VIPStatusEnum vipStatus;

  /**
   * An enum that is null until set, so a switch on it throws NullPointerException when the server
   * omitted it.
   */
  public VIPStatusEnum getVipStatus() {
    return vipStatus;
  }

  public void setVipStatus(VIPStatusEnum vipStatus) {
    this.vipStatus = vipStatus;
  }

  /**
   * Null becomes "", so callers can display or concatenate it without a check; the setter still
   * stores null, so the field itself may be null. The income, height, weight, birthday,
   * profession, selfDescribe and selfLabel getters follow the same pattern.
   */
  public String getResidentCity() {
    return residentCity == null ? "" : residentCity;
  }

  public void setResidentCity(String residentCity) {
    this.residentCity = residentCity;
  }

  public String getIncome() {
    return income == null ? "" : income;
  }

  public void setIncome(String income) {
    this.income = income;
  }

  public String getHeight() {
    return height == null ? "" : height;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  public String getWeight() {
    return weight == null ? "" : weight;
  }

  public void setWeight(String weight) {
    this.weight = weight;
  }

  public AuditStatusEnum getVideoAuthStatus() {
    return videoAuthStatus;
  }

  public void setVideoAuthStatus(AuditStatusEnum videoAuthStatus) {
    this.videoAuthStatus = videoAuthStatus;
  }

  /**
   * Unlike getSelfLabel, this getter and getFavoriteLabel return null when unset.
   */
  public String getExpectLabel() {
    return expectLabel;
  }

  public void setExpectLabel(String expectLabel) {
    this.expectLabel = expectLabel;
  }

  public String getAccount() {
    return account;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  /**
   * Returned as stored, so it may be null, unlike the string getters that default to "".
   */
  public String getNickName() {
    return nickName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public AuditStatusEnum getAvatarAudit() {
    return avatarAudit;
  }

  public void setAvatarAudit(AuditStatusEnum avatarAudit) {
    this.avatarAudit = avatarAudit;
  }

  public Sex getSex() {
    return sex;
  }

  public void setSex(Sex sex) {
    this.sex = sex;
  }

  public String getBirthday() {
    return birthday == null ? "" : birthday;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  /**
   * A boxed Integer; assigning it to an int when null throws NullPointerException. The three count
   * getters below behave the same.
   */
  public Integer getAge() {
    return age;
  }

  public void setAge(Integer age) {
    this.age = age;
  }

  public ConstellationEnum getConstellation() {
    return constellation;
  }

  public void setConstellation(ConstellationEnum constellation) {
    this.constellation = constellation;
  }

  public String getProfession() {
    return profession == null ? "" : profession;
  }

  public void setProfession(String profession) {
    this.profession = profession;
  }

  public String getSelfDescribe() {
    return selfDescribe == null ? "" : selfDescribe;
  }

  public void setSelfDescribe(String selfDescribe) {
    this.selfDescribe = selfDescribe;
  }

  public AuditStatusEnum getSelfDescribeAudit() {
    return selfDescribeAudit;
  }

  public void setSelfDescribeAudit(AuditStatusEnum selfDescribeAudit) {
    this.selfDescribeAudit = selfDescribeAudit;
  }

  public String getSelfLabel() {

    return selfLabel == null ? "" : selfLabel;
  }

  public void setSelfLabel(String selfLabel) {
    this.selfLabel = selfLabel;
  }

  public String getFavoriteLabel() {
    return favoriteLabel;
  }

  public void setFavoriteLabel(String favoriteLabel) {
    this.favoriteLabel = favoriteLabel;
  }

  /**
   * Compare with compareTo rather than equals, because equals also checks scale: new
   * BigDecimal("0.5") and new BigDecimal("0.50") are not equal under equals.
   */
  public BigDecimal getPerfectRatio() {
    return perfectRatio;
  }

  public void setPerfectRatio(BigDecimal perfectRatio) {
    this.perfectRatio = perfectRatio;
  }

  /**
   * Boxed Boolean, so it may be null; test with Boolean.TRUE.equals. The same applies to
   * getUploadFodder.
   */
  public Boolean getUploadLocation() {
    return uploadLocation;
  }

  public void setUploadLocation(Boolean uploadLocation) {
    this.uploadLocation = uploadLocation;
  }

  /**
   * Returns the stored array itself, so writing into it changes this object; its elements are
   * boxed Double and may be null, and nothing here fixes which index holds which coordinate.
   */
  public Double[] getLocation() {
    return location;
  }

  public void setLocation(Double[] location) {
    this.location = location;
  }

  public Boolean getUploadFodder() {
    return uploadFodder;
  }

  public void setUploadFodder(Boolean uploadFodder) {
    this.uploadFodder = uploadFodder;
  }

  /**
   * Returns the same list the field holds, not a copy, and null until set.
   */
  public List<UserFodderDto> getUserFodderList() {
    return userFodderList;
  }

  public void setUserFodderList(List<UserFodderDto> userFodderList) {
    this.userFodderList = userFodderList;
  }

  public Integer getWatchMeCount() {
    return watchMeCount;
  }

  public void setWatchMeCount(Integer watchMeCount) {
    this.watchMeCount = watchMeCount;
  }

  public Integer getLoveMeCount() {
    return loveMeCount;
  }

  public void setLoveMeCount(Integer loveMeCount) {
    this.loveMeCount = loveMeCount;
  }

  public Integer getLovedCount() {
    return lovedCount;
  }

  public void setLovedCount(Integer lovedCount) {
    this.lovedCount = lovedCount;
  }
}

/*
 * One post in a feed: the author's identity, category, verification and VIP state, and the post's
 * text, position, tags, type, media and publish time, plus like data. Only the like count and the
 * viewer's own like flag have setters, so those are the two values that can change after loading.
 */
package com.cynotec.service.dto;

import com.cynotec.service.dto.enums.AuditStatusEnum;
import com.cynotec.service.dto.enums.DynamicTypeEnum;
import com.cynotec.service.dto.enums.UserCategoryEnum;
import com.cynotec.service.dto.enums.VIPStatusEnum;
import java.io.Serializable;

/**
 * 动态
 */
public class ShowDynamicDto implements Serializable {
    //动态id
    private String dynamicId;
    //发布者标识
    private String account;
    //发布者昵称
    private String nickName;
    //发布者头像
    private String avatar;
    //发布者类别
    private UserCategoryEnum userCategory;
    //发布者视频认证状态
    private AuditStatusEnum videoAuthStatus;
    //发布者VIP状态
    private VIPStatusEnum vipStatus;
    //文字内容
    private String content;
    //位置描述
    private String position;
    //话题
    private String tags;
    //动态类型
    private DynamicTypeEnum dynamicType;
    //图片地址，逗号分隔；视频为 地址|封面
    private String images;
    //发布时间 yyyy-MM-dd HH:mm:ss
    private String publishTime;
    //点赞数
    private int likeNum;
    //自己是否已点赞
    private boolean like;

    public String getDynamicId() {
        return dynamicId;
    }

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

    public AuditStatusEnum getVideoAuthStatus() {
        return videoAuthStatus;
    }

    public VIPStatusEnum getVipStatus() {
        return vipStatus;
    }

    public String getContent() {
        return content;
    }

    public String getPosition() {
        return position;
    }

    public String getTags() {
        return tags;
    }

    public DynamicTypeEnum getDynamicType() {
        return dynamicType;
    }

    /**
     * Pictures come as "a.jpg,b.jpg"; a video comes as "v.mp4|c.jpg", which splits on '|' into the
     * address, then the cover.
     */
    public String getImages() {
        return images;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * Nothing here ties likeNum to like, so a caller toggling like must adjust the count as well,
     * for example from 5 to 6 on liking.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}

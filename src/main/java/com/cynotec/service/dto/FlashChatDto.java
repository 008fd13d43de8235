/*
 * Content of the flash-chat popup: a title, body text, button label and the list of matched users.
 * Each MatchUserBean carries one candidate's profile summary and the greeting text and code to
 * send. It also holds a local check flag that setCheck changes as the user ticks or unticks that
 * candidate.
 */
package com.cynotec.service.dto;

import com.cynotec.service.dto.enums.AuditStatusEnum;
import com.cynotec.service.dto.enums.UserCategoryEnum;

import java.io.Serializable;
import java.util.List;

/**
 * 闪聊弹窗的数据，来自CustomNotificationPopDto.paramJson
 */
public class FlashChatDto implements Serializable {
    //匹配的用户
    private List<MatchUserBean> matchUser;
    //按钮文字
    private String buttonText;
    //内容
    private String content;
    //标题
    private String title;

    public List<MatchUserBean> getMatchUser() {
        return matchUser;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Serializable like its parent, so the whole list can travel in one extra; only check can be
     * changed after loading.
     */
    public static class MatchUserBean implements Serializable {
        //用户唯一标识
        private String account;
        //昵称
        private String nickName;
        //头像
        private String avatar;
        //年龄
        private Integer age;
        //位置 [经度, 纬度]
        private List<Double> location;
        //用户类别
        private UserCategoryEnum userCategory;
        //视频认证状态
        private AuditStatusEnum videoAuthStatus;
        //标签，逗号分隔
        private String labels;
        //搭讪内容
        private String accostContent;
        //搭讪编码，随消息发给对方
        private String accostCode;
        //多选弹窗中是否勾选
        private boolean check;

        public String getAccount() {
            return account;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public Integer getAge() {
            return age;
        }

        /**
         * Unlike the Double[] location used elsewhere, this is a List; index 0 is longitude.
         */
        public List<Double> getLocation() {
            return location;
        }

        public UserCategoryEnum getUserCategory() {
            return userCategory;
        }

        public AuditStatusEnum getVideoAuthStatus() {
            return videoAuthStatus;
        }

        /**
         * One comma-separated string; split it to get separate labels, so "a,b" gives two.
         */
        public String getLabels() {
            return labels;
        }

        public String getAccostContent() {
            return accostContent;
        }

        public String getAccostCode() {
            return accostCode;
        }

        /**
         * Primitive, so it reads false rather than null when never set.
         */
        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}

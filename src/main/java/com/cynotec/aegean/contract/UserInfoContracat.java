package com.cynotec.aegean.contract;

import com.cynotec.aegean.base.IBasePresenter;
import com.cynotec.aegean.base.IBaseView;
import com.cynotec.service.dto.CompleteInfoDto;
import com.cynotec.service.dto.UserInfoResponseEntity;

import java.util.List;

import okhttp3.MultipartBody;

public class UserInfoContracat {

    public interface IPresenter extends IBasePresenter {

        /**
         * 获取自己的信息
         */
        void getSelfInfo();


        /**
         * 上传替身
         *
         * @param path 替身图片
         */
        void uploadFodder(String path);


        /**
         * @param uploadFile
         */
        void uploadImage(List<MultipartBody.Part> uploadFile);

        /**
         * @param fodderUrl
         */
        void removeFodder(String fodderUrl);

        /**
         * 上传头像
         *
         * @param path
         */
        void uploadAvatar(String path);

        /**
         * 完善信息
         *
         * @param completeInfoDto
         */
        void completeInfo(CompleteInfoDto completeInfoDto);
    }

    /**
     * removeFodderSubccess receives a fodder URL of the same kind that removeFodder takes.
     */
    public interface IView extends IBaseView {

        /**
         * 设置个人信息
         *
         * @param userInfoResponseEntity
         */
        void setSelfInfo(UserInfoResponseEntity userInfoResponseEntity);

        /**
         * 删除替身成功
         *
         * @param fodderUrl
         */
        void removeFodderSubccess(String fodderUrl);

        /**
         * 上传头像成功
         *
         * @param avatarUrl
         */
        void uploadAvatarSuccess(String avatarUrl);

        /**
         * 设置头像
         *
         * @param url
         */
        void setAvatar(String url);
    }

}

package com.cynotec.aegean.contract;

import com.cynotec.aegean.base.IBasePresenter;
import com.cynotec.aegean.base.IBaseView;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * The last registration step: upload the avatar, then register with the collected request.
 */
public class InputUserInfoContracat {

    public interface IPresenter extends IBasePresenter {

        void uploadImage(List<MultipartBody.Part> parts);

        void register();
    }

    public interface IView extends IBaseView {

        void setAvatar(String url);
    }

}

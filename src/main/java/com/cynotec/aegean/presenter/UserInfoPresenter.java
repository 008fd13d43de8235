/*
 * Drives the user profile screen: each method sends one request through the shared Retrofit API
 * service and uses the IO-to-main transformer so its callbacks run on the main thread. Results are
 * reported to the view or shown as a toast. getSelfInfo caches the fetched profile in Constants
 * before handing it to the view, and completeInfo later compares the edited nickname against that
 * cached copy. Saving details takes two steps: an optional nickname change, then the full info
 * submission. Only the second step closes the screen.
 */
package com.cynotec.aegean.presenter;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.base.BasePresenter;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.contract.UserInfoContracat;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.CompleteInfoDto;
import com.cynotec.service.dto.UserInfoResponseEntity;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Presenter bound to the view and context given to BasePresenter; every callback reaches the
 * screen through the inherited mView and mContext.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContracat.IView> implements UserInfoContracat.IPresenter {

    public UserInfoPresenter(UserInfoContracat.IView view, Context context) {
        super(view, context);
    }

    @Override
    public void getSelfInfo() {
        RetrofitHandler.getInstance().getAPIService()
                .getSelfInfo()
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<UserInfoResponseEntity>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<UserInfoResponseEntity> baseResponseEntity) {
                        // Store the profile globally before passing the same object to the view,
                        // so completeInfo has a saved nickname to compare against.
                        UserInfoResponseEntity data = baseResponseEntity.getData();
                        Constants.setUserInfoDta(data);
                        mView.setSelfInfo(data);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }
                });
    }

    @Override
    public void uploadFodder(String img) {
        RetrofitHandler.getInstance().getAPIService()
                .uploadFodder(img)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        ToastUtils.showShort("上传成功");
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }
                });
    }

    @Override
    public void uploadAvatar(final String url) {
        RetrofitHandler.getInstance().getAPIService()
                .uploadAvatar(url)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext,false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> stringBaseResponseEntity) {
                        // The url that was requested is echoed back to the view rather than any
                        // value from the response, and on failure the server message is toasted
                        // instead.
                        Util.getToastUtils().show(R.string.update_avatar_success);
                        mView.uploadAvatarSuccess(url);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        Util.getToastUtils().show(msg);
                    }
                });
    }

    @Override
    public void uploadImage(List<MultipartBody.Part> parts) {
        RetrofitHandler.getInstance().getAPIService()
                .uploadImage(parts)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext) {

                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        // The string returned by the server, not anything taken from the parts, is
                        // what setAvatar receives.
                        String data = baseResponseEntity.getData();
                        ToastUtils.showShort(R.string.upload_success);
                        mView.setAvatar(data);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }
                });
    }

    @Override
    public void completeInfo(final CompleteInfoDto dto) {
        // An empty nickname ends the save here with a toast, so neither the rename nor the info
        // request is sent.
        if(StringUtil.isEmpty(dto.getNickName())){
            ToastUtils.showShort("昵称不能为空");
        }else {
            // Only call the rename API when the nickname actually changed
            if (!StringUtil.isEmpty(dto.getNickName()) && !dto.getNickName().trim().equals(Constants.getUserInfoDta().getNickName())) {
                // The comparison trims the entered name but the untrimmed name is sent; for
                // example "Ann " against a cached "Ann" compares equal, so no rename request is
                // made and next runs at once.
                RetrofitHandler.getInstance().getAPIService()
                        .modifyNickName(dto.getNickName())
                        .compose(RxTransformerHelper.observableIO2Main(mContext))
                        .subscribe(new BaseObserver<String>(mContext) {
                            @Override
                            protected void onSuccess(BaseResponseEntity<String> stringBaseResponseEntity) {
                                // The remaining details are submitted only after the rename
                                // succeeds; a failed rename toasts its message and the save stops
                                // without calling next.
                                next(dto);
                            }

                            @Override
                            protected void onFailure(int code, String msg) {
                                ToastUtils.showShort(msg);
                            }
                        });
            } else {
                // Nickname unchanged, so skip straight to the second step.
                next(dto);
            }
        }

    }

    /**
     * Second save step: converts the whole dto to a map for the completeInfo request, so the
     * nickname goes out again even if it was renamed just before. On success it finishes mContext,
     * so the presenter must have been built with an Activity as its context.
     */
    private void next(CompleteInfoDto dto) {
        RetrofitHandler.getInstance().getAPIService()
                .completeInfo(Util.object2Map(dto))
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> stringBaseResponseEntity) {
                        ToastUtils.showShort("资料修改成功");
                        ((Activity)mContext).finish();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void removeFodder(final String url) {
        RetrofitHandler.getInstance().getAPIService()
                .removeFodder(url)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> stringBaseResponseEntity) {
                        // The url passed in is reported back so the view can remove that entry; a
                        // failed removal calls nothing on the view.
                        mView.removeFodderSubccess(url);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }
                });
    }

}

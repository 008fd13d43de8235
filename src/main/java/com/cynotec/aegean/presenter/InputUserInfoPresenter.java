/*
 * Drives the profile step of registration: it uploads the chosen avatar and then submits the
 * collected registration request. The upload result goes to the view, which holds the returned
 * string; register() sends whatever Constants.getRegisterRequest() contains at that moment. On
 * success of register the presenter hands over to LoginUtil rather than the view. Failures of
 * either call show the server's message as a toast and leave the view unchanged.
 */
package com.cynotec.aegean.presenter;

import android.content.Context;

import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.contract.InputUserInfoContracat;
import com.cynotec.aegean.util.LoginUtil;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Uploads the registration avatar, then registers with the request collected in
 * Constants.getRegisterRequest(). Once registered, the start-up chain continues from getSelfInfo.
 */
public class InputUserInfoPresenter implements InputUserInfoContracat.IPresenter {
    private InputUserInfoContracat.IView mView;
    private Context mContext;

    public InputUserInfoPresenter(InputUserInfoContracat.IView view, Context context) {
        this.mView = view;
        this.mContext = context;
    }

    @Override
    public void uploadImage(List<MultipartBody.Part> parts) {
        // The multipart parts are built by the caller and sent unchanged.
        RetrofitHandler.getInstance().getAPIService()
                .uploadImage(parts)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        // The server's data string is passed to the view as-is.
                        mView.setAvatar(baseResponseEntity.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        Util.getToastUtils().show(msg);
                    }
                });
    }

    @Override
    public void register() {
        RetrofitHandler.getInstance().getAPIService()
                .register(Util.object2Map(Constants.getRegisterRequest()))
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        // The view is not called here; what follows depends on getSelfInfo.
                        LoginUtil.getInstance(mContext).getSelfInfo();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // Only a toast; the view is not told the registration failed.
                        Util.getToastUtils().show(msg);
                    }
                });
    }
}

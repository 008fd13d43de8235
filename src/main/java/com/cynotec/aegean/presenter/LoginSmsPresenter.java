/*
 * Handles SMS login in two calls made in order: getCheckCode asks the server to text a code to the
 * number, then login sends the number, the code and the tenant id. Each result is reported back
 * through the view's success or failure callbacks, and failures also show the server's message. A
 * successful login response is stored in Constants before LoginUtil.initApp is started, so that
 * state is in place when the start-up chain runs.
 */
package com.cynotec.aegean.presenter;

import android.content.Context;

import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.contract.LoginSmsContracat;
import com.cynotec.aegean.util.LoginUtil;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.LoginSmsResponseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests an SMS code for a number and logs in with it. A successful login is stored in Constants
 * and hands over to the start-up chain in LoginUtil, which opens the next screen.
 */
public class LoginSmsPresenter implements LoginSmsContracat.ILoginSmsPresenter {
    /**
     * The tenant the app belongs to, the same one initApp reports.
     */
    private static final String TENANT_ID = "1345919499215519746";
    /**
     * View that receives the code and login callbacks.
     */
    private LoginSmsContracat.ILoginSmsView mView;
    private Context mContext;

    public LoginSmsPresenter(LoginSmsContracat.ILoginSmsView view, Context context) {
        this.mView = view;
        this.mContext = context;
    }

    @Override
    public void getCheckCode(String mobile) {
        // The tenant id goes with the number, so the code is requested for this tenant.
        RetrofitHandler.getInstance().getAPIService()
                .sendSms(mobile, TENANT_ID)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        // Called only once the server accepts the request, not when the SMS
                        // arrives.
                        mView.getCheckCodeSuccess();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        Util.getToastUtils().show(msg);
                        // The view is told after the toast, so it can restore its send-code
                        // controls.
                        mView.getCheckCodeFail();
                    }
                });
    }

    @Override
    public void login(String mobile, String code) {
        Map<String, Object> params = new HashMap<>();
        // The keys mobile, code and tenantId are the field names the sms endpoint receives.
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("tenantId", TENANT_ID);
        RetrofitHandler.getInstance().getAPIService()
                .sms(params)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<LoginSmsResponseEntity>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<LoginSmsResponseEntity> baseResponseEntity) {
                        // Stored first, so the login response is already in Constants when initApp
                        // runs.
                        Constants.setLoginResponse(baseResponseEntity.getData());
                        LoginUtil.getInstance(mContext).initApp();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // A wrong code shows the server's message.
                        Util.getToastUtils().show(msg);
                        mView.loginError(msg);
                    }
                });
    }
}

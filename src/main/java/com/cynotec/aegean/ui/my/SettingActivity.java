/*
 * Logs the user out. It asks the server to log out, then in either outcome clears the local login,
 * opens LoginMainActivity and finishes every other activity.
 */
package com.cynotec.aegean.ui.my;

import com.blankj.utilcode.util.ActivityUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.base.BaseActivity;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.ui.login.LoginMainActivity;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;

/**
 * @Description: 设置：退出登录
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        setLeftBack(null, view -> finish());
        setTitleText("设置", null);
        findViewById(R.id.btn_logout).setOnClickListener(view -> logout());
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The server drops the token first; whatever it answers, the local login is cleared and the
     * login screen becomes the only screen.
     */
    private void logout() {
        RetrofitHandler.getInstance().getAPIService()
                .logoutUser()
                .compose(RxTransformerHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        toLogin();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        toLogin();
                    }
                });
    }

    private void toLogin() {
        // Local login state is cleared before the login screen opens.
        Constants.loginOut();
        ActivityUtils.startActivity(LoginMainActivity.class);
        // Runs after the start, so LoginMainActivity exists to be kept and the back key has no
        // earlier screen to return to.
        ActivityUtils.finishOtherActivities(LoginMainActivity.class);
    }
}

/*
 * Launch screen that chooses where the app starts. On first launch, judged by a flag in the
 * "dating" preferences file, it shows the agreement popup. Otherwise, if there is no stored login
 * response, it opens LoginMainActivity. If there is one, it hands off to LoginUtil.initApp. The
 * startActivity override finishes this screen after starting the next one.
 */
package com.cynotec.aegean.ui.splash;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.base.BaseActivity;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.constant.SpKey;
import com.cynotec.aegean.contract.SplashContracat;
import com.cynotec.aegean.popup.AgreeMentPopup;
import com.cynotec.aegean.presenter.SplashPresenter;
import com.cynotec.aegean.ui.login.LoginMainActivity;
import com.cynotec.aegean.util.LoginUtil;

public class SplashActivity extends BaseActivity implements SplashContracat.ISplashView {
    private SplashPresenter mPresenter;

    @Override
    protected void init() {
    }


    @Override
    protected void initPresenter() {
        mPresenter = new SplashPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData() {
        // A default of true makes a missing flag count as the first launch.
        if (SPUtils.getInstance("dating").getBoolean(SpKey.FIRST_ENTER, true)) {
            showSplashDialog();
        } else {
            // A null login response means no session is stored, so login is shown.
            if (Constants.getLoginResponse() == null) {
                startActivity(LoginMainActivity.class);
            } else {
                LoginUtil.getInstance(this).initApp();
            }
        }
    }

    @Override
    public void startActivity(Class<? extends Activity> cls) {
        // Finishing right after the start keeps the splash screen off the back stack, both for
        // calls here and for those made through ISplashView.
        ActivityUtils.startActivity(cls);
        finish();
    }

    public void showSplashDialog() {
        AgreeMentPopup agreeMentPopup = new AgreeMentPopup(this);
        agreeMentPopup.setOnConsentSelectPopupListener(new AgreeMentPopup.OnConsentSelectPopupListener() {
            @Override
            public void selectedConsent() {
                agreeMentPopup.dismiss();
                // The flag is saved only on consent, so cancelling shows the popup again on the
                // next launch. LoginUtil then opens the door pages or the welcome screen.
                SPUtils.getInstance("dating").put(SpKey.FIRST_ENTER, false);
                LoginUtil.getInstance(SplashActivity.this).initApp();
                finish();
            }

            @Override
            public void selectedCancel() {
                agreeMentPopup.dismiss();
                // Cancelling leaves the app without storing the flag.
                AppUtils.exitApp();
            }
        });
        agreeMentPopup.showPopupWindow();
    }


}

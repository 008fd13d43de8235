/*
 * Shows the scrolling splash list with two actions. Tapping the SMS text opens
 * LoginInputMobileActivity, while a click on the login button is received but does nothing. The
 * view fields are filled in by LoginMobileActivity_ViewBinding.
 */
package com.cynotec.aegean.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.adapter.FirstEnterAdapter;
import com.cynotec.aegean.base.BaseActivity;
import com.cynotec.aegean.view.ScollLinearLayoutManager;

public class LoginMobileActivity extends BaseActivity {

    @BindView(R.id.tv_sms)
    TextView mTvSms;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.rv_act_splash_page)
    RecyclerView mRvActSplashPage;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_hint)
    TextView mTvHint;


    @Override
    protected void initPresenter() {

    }

    @Override
    protected void init() {
        mRvActSplashPage.setAdapter(new FirstEnterAdapter(this));
        mRvActSplashPage.setLayoutManager(new ScollLinearLayoutManager(this));
        // Uses the same auto-scroll setup as LoginMainActivity and aims a smooth scroll at
        // position 1073741823, which is Integer.MAX_VALUE / 2.
        mRvActSplashPage.smoothScrollToPosition(Integer.MAX_VALUE / 2);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_mobile;
    }


    @OnClick({R.id.tv_sms, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sms:
                // Opens the number-entry screen without extras; this activity is not finished and
                // stays on the back stack.
                ActivityUtils.startActivity(LoginInputMobileActivity.class);
                break;
            case R.id.btn_login:
                break;
        }
    }
}

/*
 * Intro screen that opens LoginMainActivity. It shows a RecyclerView that keeps scrolling through
 * the adapter's items and asks once for the location permissions if any are missing. The Enter
 * button opens login and closes this screen.
 */
package com.cynotec.aegean.ui.splash;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.adapter.FirstEnterAdapter;
import com.cynotec.aegean.base.BaseActivity;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.ui.login.LoginMainActivity;
import com.cynotec.aegean.util.PermissionUtils;
import com.cynotec.aegean.view.ScollLinearLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class FristEnterActivity extends BaseActivity{
    @BindView(R.id.rv_act_splash_page)
    RecyclerView mRvActSplashPage;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;

    @Override
    protected void init() {
        // Adapter and layout manager are both set before the scroll call below, which needs them.
        mRvActSplashPage.setAdapter(new FirstEnterAdapter(this));
        mRvActSplashPage.setLayoutManager(new ScollLinearLayoutManager(this));
        // A target this far away keeps the smooth scroll running while the screen is open.
        mRvActSplashPage.smoothScrollToPosition(Integer.MAX_VALUE / 2);
        //申请位置权限
        checkLocationPremissions();
    }

    private void checkLocationPremissions() {
        // Requests only when not yet granted. The result is ignored, so the screen works the same
        // whether the user allows or denies.
        if (!PermissionUtils.isPermissionGranted(this, Constants.PERMISSION_LOCATIONS)) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Constants.PERMISSION_LOCATIONS)
                    .subscribe(aBoolean -> {});
        }
    }

    @Override
    protected void initPresenter() {}

    @Override
    protected int getContentViewId() {
        return R.layout.activity_frist_enter;
    }

    @Override
    protected void initData() {}

    @OnClick(R.id.btn_enter)
    public void onViewClicked() {
        // finish() removes this screen, so Back from login does not return here.
        ActivityUtils.startActivity(LoginMainActivity.class);
        finish();
    }
}

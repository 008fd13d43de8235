/*
 * Shows the video verification status from the profile and lets the user start a new verification
 * through VideoVerifyHelper. initData loads the profile. setSelfInfo turns getVideoAuthStatus into
 * a status text and sets the button. After either outcome the result line is updated and the
 * profile is reloaded, so the status text follows the new state.
 */
package com.cynotec.aegean.ui.my;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.base.BaseActivity;
import com.cynotec.aegean.contract.MyContracat;
import com.cynotec.aegean.presenter.MyPresenter;
import com.cynotec.aegean.util.VideoVerifyHelper;
import com.cynotec.service.dto.InitFVBioDto;
import com.cynotec.service.dto.UserInfoResponseEntity;
import com.cynotec.service.dto.enums.AuditStatusEnum;

/**
 * @Description: 认证中心：视频认证（VideoVerifyHelper），显示这次的结果和资料里的认证状态。
 */
public class CertificationActivity extends BaseActivity implements MyContracat.IView {
    private MyPresenter mPresenter;
    private TextView mTvStatus;
    private TextView mTvResult;
    private Button mBtnVerify;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void init() {
        setLeftBack(null, view -> finish());
        setTitleText("认证中心", null);
        mTvStatus = findViewById(R.id.tv_video_auth_status);
        mTvResult = findViewById(R.id.tv_video_auth_result);
        mBtnVerify = findViewById(R.id.btn_video_auth);
        mBtnVerify.setOnClickListener(view -> {
            VideoVerifyHelper.getInstance(this).start().setListener(new VideoVerifyHelper.VideoVerifyListener() {
                @Override
                public void onSuccess() {
                    mTvResult.setText("认证通过");
                    // The server recorded the outcome on the profile; read it back for the status.
                    mPresenter.getSelfInfo();
                }

                @Override
                public void onFail() {
                    mTvResult.setText("认证未通过");
                    // A failure reloads as well, because the stored status can change to rejected.
                    mPresenter.getSelfInfo();
                }
            });
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyPresenter(this, this);
    }

    @Override
    protected void initData() {
        mPresenter.getSelfInfo();
    }

    /**
     * VideoVerifyHelper is the view of the presenter's two verification steps; this screen only
     * loads the profile.
     */
    @Override
    public void setFVBToken(InitFVBioDto tokenDto) {

    }

    @Override
    public void setFVBioResult(String result) {

    }

    @Override
    public void setSelfInfo(UserInfoResponseEntity dto) {
        AuditStatusEnum status = dto.getVideoAuthStatus();
        // Only PASS disables the button; REJECT, null and any other value leave it enabled for
        // another try.
        if (status == AuditStatusEnum.PASS) {
            mTvStatus.setText("已认证");
            mBtnVerify.setEnabled(false);
        } else {
            // REJECT shows the failed text; null or any other status shows not verified.
            mTvStatus.setText(status == AuditStatusEnum.REJECT ? "认证未通过" : "未认证");
            mBtnVerify.setEnabled(true);
        }
    }

    @Override
    public void startActivity(Class<? extends Activity> cls) {
        ActivityUtils.startActivity(cls);
    }
}

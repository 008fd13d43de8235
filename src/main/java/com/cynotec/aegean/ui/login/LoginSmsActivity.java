/*
 * Second login step: shows the number the code was sent to, asks LoginSmsPresenter for an SMS
 * code, and logs in once the code input reports a complete code. The presenter calls back
 * getCheckCodeSuccess to start a 60-second countdown on the resend button and focus the input. It
 * calls getCheckCodeFail to re-enable the button, and startActivity to open the next screen and
 * finish the other activities. One timer, created in init, is reused for every resend.
 */
package com.cynotec.aegean.ui.login;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.base.BaseActivity;
import com.cynotec.aegean.contract.LoginSmsContracat;
import com.cynotec.aegean.presenter.LoginSmsPresenter;
import com.cynotec.aegean.view.VerificationCodeInputView;

public class LoginSmsActivity extends BaseActivity implements LoginSmsContracat.ILoginSmsView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_hint)
    TextView mTvTitleHint;
    @BindView(R.id.input_act_login_code)
    VerificationCodeInputView mInputActLoginCode;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    private String mMobile;
    private LoginSmsPresenter mPresenter;
    private CountDownTimer mCountDownTimer;

    @Override
    protected void initPresenter() {
        // A code is requested as soon as the presenter exists, so the first SMS is sent without a
        // tap.
        mPresenter = new LoginSmsPresenter(this, this);
        mPresenter.getCheckCode(mMobile);
    }

    @Override
    protected void init() {
        // Reads the "mobile" extra set by LoginInputMobileActivity. getExtras() returns null when
        // the intent carries no extras at all.
        mMobile = getIntent().getExtras().getString("mobile");
        mTvTitleHint.setText("已发送至+86 " + mMobile);
        mInputActLoginCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onInput() {
            }

            // Receives the whole entered code and hands it, together with the number, to the
            // presenter's login.
            @Override
            public void onComplete(String content) {
                //输入完成
                mPresenter.login(mMobile, content);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        // The timer is only built here, not started; it starts when a code request succeeds.
        initCountTimer();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_sms;
    }


    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_ok) {
            // Disabled at once so repeated taps cannot send several requests while one is pending.
            // After success the countdown keeps it disabled, and after failure it is enabled
            // again.
            mBtnOk.setEnabled(false);
            mPresenter.getCheckCode(mMobile);
        }
    }

    @Override
    public void loginError(String msg) {

    }

    /**
     * CountDownTimer.start restarts from 60 seconds, even if the timer is already running. Focus
     * is posted so it is requested after the input's pending layout.
     */
    @Override
    public void getCheckCodeSuccess() {
        //开始倒数
        mCountDownTimer.start();
        //同时获取焦点
        mInputActLoginCode.post(() -> mInputActLoginCode.getEtFocus(mInputActLoginCode.mEditText));
    }

    @Override
    public void getCheckCodeFail() {
        mBtnOk.setEnabled(true);
    }

    @Override
    public void startActivity(Class<? extends Activity> nextActivity) {
        // Starts the next screen and then finishes every other activity, so Back does not return
        // to the login screens.
        ActivityUtils.startActivity(nextActivity);
        ActivityUtils.finishOtherActivities(nextActivity);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating the button after the activity is
        // gone.
        mCountDownTimer.cancel();
        mCountDownTimer = null;
    }

    private void initCountTimer() {
        // The timer runs 60000 ms with 1000 ms ticks. Seconds come from integer division, so
        // millisUntilFinished 59800 shows (59s).
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnOk.setText("重新获取" + "(" + millisUntilFinished / 1000 + "s" + ")");
                // Re-disabled on every tick, so the button stays off for the whole countdown.
                mBtnOk.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the seconds suffix is removed and the button is enabled
                // so the user can request another code.
                mBtnOk.setText("重新获取");
                mBtnOk.setEnabled(true);
            }
        };

    }
}

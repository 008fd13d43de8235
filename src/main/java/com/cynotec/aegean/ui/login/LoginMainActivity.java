/*
 * Landing login screen with an auto-scrolling image list, an agreement checkbox whose label holds
 * two tappable links, and two login buttons. init builds the label: it finds the service-agreement
 * and privacy-policy phrases inside the formatted agreement sentence and places a clickable span
 * over each. Each span opens WebViewActivity with a WebDto for its document. The mobile button
 * runs OnePassUtil only when the checkbox is ticked; the other button only shows a not-finished
 * toast.
 */
package com.cynotec.aegean.ui.login;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynotec.aegean.R;
import com.cynotec.aegean.adapter.FirstEnterAdapter;
import com.cynotec.aegean.base.BaseActivity;
import com.cynotec.aegean.util.OnePassUtil;
import com.cynotec.aegean.util.Util;
import com.cynotec.aegean.view.ScollLinearLayoutManager;
import com.cynotec.aegean.web.WebViewActivity;
import com.cynotec.service.dto.WebDto;

public class LoginMainActivity extends BaseActivity {
    @BindView(R.id.rv_act_splash_page)
    RecyclerView mRvActSplashPage;
    @BindView(R.id.iv_act_splash_page_icon)
    ImageView mIvActSplashPageIcon;
    @BindView(R.id.btn_mobile)
    Button mBtnMobile;
    @BindView(R.id.btn_wx)
    Button mBtnWx;
    @BindView(R.id.cb_agreement)
    CheckBox mCbAgreement;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void init() {
        mRvActSplashPage.setAdapter(new FirstEnterAdapter(this));
        mRvActSplashPage.setLayoutManager(new ScollLinearLayoutManager(this));
        // Requests a smooth scroll toward position Integer.MAX_VALUE / 2, which is 1073741823. How
        // far the list actually moves depends on the adapter's item count and the layout manager.
        mRvActSplashPage.smoothScrollToPosition(Integer.MAX_VALUE / 2);
        // Formatting with two empty arguments blanks the placeholders, so the indexOf searches
        // below run against the same text the checkbox will show.
        String strFormat = getString(R.string.login_agreement, "", "");
        SpannableString ss = new SpannableString(strFormat);
        // The phrase templates are also formatted with empty arguments, so they match the way they
        // appear inside strFormat.
        String service01Text = getString(R.string.service_head_01, "");
        String service02 = getString(R.string.service_head_02, "");
        //服务协议
        int agreementServiceindex = strFormat.indexOf(service01Text);
        //隐私政策
        int securityServiceindex = strFormat.indexOf(service02);
        int currentColor = getResources().getColor(R.color.main_color);
        // indexOf returns -1 when a phrase is absent, and then no link is added. A span covers
        // [index, index + length): for example, index 7 with length 4 marks characters 7 to 10.
        if (agreementServiceindex >= 0) {
            ss.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // The link is drawn in the main color, without the default underline or any
                    // shadow.
                    ds.setColor(currentColor);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(View view) {
                    startActivity(new Intent(LoginMainActivity.this, WebViewActivity.class).putExtra(
                            "webDto", new WebDto(true, getResources().getString(R.string.user_agreement_text),
                                    false, "http://image.appsite.example/policy/agree.html")));
                }
            }, agreementServiceindex, agreementServiceindex + service01Text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Set up the same way as the agreement link; only the title string and the page differ.
        if (securityServiceindex >= 0) {
            ss.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(currentColor);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(LoginMainActivity.this, WebViewActivity.class).putExtra(
                            "webDto", new WebDto(true, getResources().getString(R.string.policy_text),
                                    false, "http://image.appsite.example/policy/privacy.html")));

                }
            }, securityServiceindex, securityServiceindex + service02.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mCbAgreement.setText(ss);
        // Without LinkMovementMethod the spans still render, but taps never reach their onClick.
        mCbAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_main;
    }

    @OnClick({R.id.btn_mobile, R.id.btn_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_mobile:
                // Blocks mobile login until the agreement box is ticked; the toast asks the user
                // to tick it.
                if (!mCbAgreement.isChecked()) {
                    Util.getToastUtils().show("请勾选同意用户协议及隐私政策");
                    return;
                }
                // A new OnePassUtil bound to this activity is created on every permitted click.
                OnePassUtil onePassUtil = new OnePassUtil(this);
                onePassUtil.onePass();
                break;
            case R.id.btn_wx:
                Util.getToastUtils().show(getResources().getString(R.string.app_no_finish));
                break;
        }
    }
}

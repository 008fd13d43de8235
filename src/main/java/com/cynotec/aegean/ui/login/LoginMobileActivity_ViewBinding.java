/*
 * Binds LoginMobileActivity's view fields and makes both the SMS link and the login button call
 * onViewClicked with the clicked view. Every id must exist in the layout when the constructor
 * runs, since the lookups are required. unbind clears the five fields and both listeners, and it
 * rejects a second call with an exception.
 */
package com.cynotec.aegean.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;

public class LoginMobileActivity_ViewBinding implements Unbinder {
    private LoginMobileActivity target;

    private View tvSmsView;
    private View btnLoginView;

    @UiThread
    public LoginMobileActivity_ViewBinding(LoginMobileActivity target) {
        // Searches from the decor view, so the activity's content must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginMobileActivity_ViewBinding(final LoginMobileActivity target, View source) {
        this.target = target;

        View view;
        // One required lookup serves both the field and the click handler; the description string
        // names both in any failure message.
        view = Utils.findRequiredView(source, R.id.tv_sms, "field 'mTvSms' and method 'onViewClicked'");
        target.mTvSms = Utils.castView(view, R.id.tv_sms, "field 'mTvSms'", TextView.class);
        tvSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views have no handlers, so unbind needs no stored reference for them.
        target.mRvActSplashPage = Utils.findRequiredViewAsType(source, R.id.rv_act_splash_page, "field 'mRvActSplashPage'", RecyclerView.class);
        target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginMobileActivity target = this.target;
        // Makes unbind a one-time operation; target is nulled right after, so any later call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSms = null;
        target.mBtnLogin = null;
        target.mRvActSplashPage = null;
        target.mTvMobile = null;
        target.mTvHint = null;

        // Removing the listeners drops their references to the activity.
        tvSmsView.setOnClickListener(null);
        tvSmsView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
    }
}

/*
 * Binds LoginMainActivity's five view fields and sends clicks on both login buttons to the single
 * onViewClicked handler, which tells them apart by view id. Every lookup is required, so the
 * layout must contain each bound id when the constructor runs. unbind nulls the fields, detaches
 * both click listeners, and throws if the bindings were already cleared.
 */
package com.cynotec.aegean.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;

public class LoginMainActivity_ViewBinding implements Unbinder {
    private LoginMainActivity target;

    /**
     * Both button views are kept so unbind can detach the listeners from the exact instances it
     * attached them to.
     */
    private View btnMobileView;
    private View btnWxView;

    @UiThread
    public LoginMainActivity_ViewBinding(LoginMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginMainActivity_ViewBinding(final LoginMainActivity target, View source) {
        this.target = target;

        View view;
        target.mRvActSplashPage = Utils.findRequiredViewAsType(source, R.id.rv_act_splash_page, "field 'mRvActSplashPage'", RecyclerView.class);
        target.mIvActSplashPageIcon = Utils.findRequiredViewAsType(source, R.id.iv_act_splash_page_icon, "field 'mIvActSplashPageIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_mobile, "field 'mBtnMobile' and method 'onViewClicked'");
        target.mBtnMobile = Utils.castView(view, R.id.btn_mobile, "field 'mBtnMobile'", Button.class);
        btnMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on because onViewClicked switches on its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wx, "field 'mBtnWx' and method 'onViewClicked'");
        target.mBtnWx = Utils.castView(view, R.id.btn_wx, "field 'mBtnWx'", Button.class);
        btnWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The checkbox gets no listener; LoginMainActivity reads its checked state when the mobile
        // button is clicked.
        target.mCbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'mCbAgreement'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginMainActivity target = this.target;
        // A second unbind throws here instead of working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvActSplashPage = null;
        target.mIvActSplashPageIcon = null;
        target.mBtnMobile = null;
        target.mBtnWx = null;
        target.mCbAgreement = null;

        btnMobileView.setOnClickListener(null);
        btnMobileView = null;
        btnWxView.setOnClickListener(null);
        btnWxView = null;
    }
}

/*
 * Binds LoginSmsActivity's two title texts, code input and resend button, and sends clicks on the
 * button to onViewClicked. Each id must be present in the layout when the constructor runs, since
 * the lookups are required. unbind clears the four fields, removes the click listener, and throws
 * if it is called a second time.
 */
package com.cynotec.aegean.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;
import com.cynotec.aegean.view.VerificationCodeInputView;

public class LoginSmsActivity_ViewBinding implements Unbinder {
    private LoginSmsActivity target;

    /**
     * Only the button's view is stored, because it is the only one with a listener that unbind
     * must remove.
     */
    private View btnOkView;

    @UiThread
    public LoginSmsActivity_ViewBinding(LoginSmsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginSmsActivity_ViewBinding(final LoginSmsActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTitleHint = Utils.findRequiredViewAsType(source, R.id.tv_title_hint, "field 'mTvTitleHint'", TextView.class);
        // A typed lookup, so the view at this id must be a VerificationCodeInputView or binding
        // fails.
        target.mInputActLoginCode = Utils.findRequiredViewAsType(source, R.id.input_act_login_code, "field 'mInputActLoginCode'", VerificationCodeInputView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
        target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        btnOkView = view;
        // Debounced, so a rapid double tap on resend normally produces one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginSmsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvTitleHint = null;
        target.mInputActLoginCode = null;
        target.mBtnOk = null;

        // Detaching the listener removes its reference to the activity.
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}

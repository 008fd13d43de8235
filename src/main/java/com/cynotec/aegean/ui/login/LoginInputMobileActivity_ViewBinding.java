/*
 * Binds LoginInputMobileActivity's annotated fields to views in the activity's layout and connects
 * the button click and text changes to the activity's handlers. The constructor must run after the
 * content view is set, because each lookup is required and fails on a missing id. unbind undoes
 * the binding once: it nulls the fields and detaches both listeners, and a second call throws.
 */
package com.cynotec.aegean.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;

public class LoginInputMobileActivity_ViewBinding implements Unbinder {
    private LoginInputMobileActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view instance.
     */
    private View btnGetCheckcodeView;
    private View etMobileView;
    /**
     * Held so that unbind removes exactly this watcher and leaves any other watchers on the field
     * in place.
     */
    private TextWatcher mobileTextWatcher;

    @UiThread
    public LoginInputMobileActivity_ViewBinding(LoginInputMobileActivity target) {
        // Searches from the window's decor view, so any view in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginInputMobileActivity_ViewBinding(final LoginInputMobileActivity target, View source) {
        this.target = target;

        View view;
        target.mTv86 = Utils.findRequiredViewAsType(source, R.id.tv_86, "field 'mTv86'", TextView.class);
        target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
        target.mIvEditDelete = Utils.findRequiredViewAsType(source, R.id.iv_edit_delete, "field 'mIvEditDelete'", ImageView.class);
        target.mLlMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'mLlMobile'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_get_checkcode, "field 'mBtnGetCheckcode' and method 'onViewClicked'");
        target.mBtnGetCheckcode = Utils.castView(view, R.id.btn_get_checkcode, "field 'mBtnGetCheckcode'", Button.class);
        btnGetCheckcodeView = view;
        // A debouncing listener drops a second click that comes in too quickly, so a fast double
        // tap normally produces one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile' and method 'onContactChanged'");
        target.mEtMobile = Utils.castView(view, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        etMobileView = view;
        mobileTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs after each edit has been applied. castParam turns the
                // CharSequence into the Editable that the handler expects.
                target.onContactChanged(Utils.castParam(s, "onTextChanged", 0, "onContactChanged", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(mobileTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginInputMobileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind hits the guard above instead of nulling fields
        // again.
        this.target = null;

        target.mTv86 = null;
        target.mView1 = null;
        target.mIvEditDelete = null;
        target.mLlMobile = null;
        target.mBtnGetCheckcode = null;
        target.mEtMobile = null;

        // Detaching the listeners removes their references to the activity, so the views no longer
        // call into it.
        btnGetCheckcodeView.setOnClickListener(null);
        btnGetCheckcodeView = null;
        ((TextView) etMobileView).removeTextChangedListener(mobileTextWatcher);
        mobileTextWatcher = null;
        etMobileView = null;
    }
}

/*
 * Collects an 11-character mobile number and passes it on to the SMS-code screen. Each edit to the
 * field decides again whether the get-code button is enabled. The delete icon empties the field. A
 * click on the button checks the length again, then either starts LoginSmsActivity with the number
 * under the "mobile" extra or shows an error toast.
 */
package com.cynotec.aegean.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.base.BaseActivity;
import com.cynotec.aegean.util.Util;

public class LoginInputMobileActivity extends BaseActivity {
    @BindView(R.id.tv_86)
    TextView mTv86;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.iv_edit_delete)
    ImageView mIvEditDelete;
    @BindView(R.id.ll_mobile)
    RelativeLayout mLlMobile;
    @BindView(R.id.btn_get_checkcode)
    Button mBtnGetCheckcode;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @Override
    protected void initPresenter() {
        // Setting empty text fires onContactChanged, so the get-code button is disabled again
        // straight after clearing.
        mIvEditDelete.setOnClickListener(view -> mEtMobile.setText(""));

    }

    @Override
    protected void init() {
        // Posting delays the focus request until the field is attached to the window; a request
        // made earlier may have no effect.
        mEtMobile.post(() -> {

            mEtMobile.setFocusable(true);
            mEtMobile.setFocusableInTouchMode(true);
            mEtMobile.requestFocus();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_input_mobile;
    }


    /**
     * Only the length is checked. Any 11-character text enables the button, and 10 or 12
     * characters disable it; the characters themselves are not examined here.
     */
    @OnTextChanged(R.id.et_mobile)
    public void onContactChanged(Editable editable) {
        //获取验证码的按钮
        if (TextUtils.isEmpty(mEtMobile.getText().toString())||mEtMobile.getText().toString().length()!=11){
            mBtnGetCheckcode.setEnabled(false);
        }
        else {
            mBtnGetCheckcode.setEnabled(true);
        }
    }
    @OnClick(R.id.btn_get_checkcode)
    public void onViewClicked() {
        String mobile=mEtMobile.getText().toString();
        // Repeats the same 11-character rule as onContactChanged, so a click is refused if the
        // text does not match at that moment.
        if (!StringUtils.isEmpty(mobile)&&mobile.length()==11){
            Intent intent=new Intent(this,LoginSmsActivity.class);
            // This key must match the one LoginSmsActivity reads from its extras.
            intent.putExtra("mobile",mobile);
            ActivityUtils.startActivity(intent);
        }
        else {
            Util.getToastUtils().show(getResources().getString(R.string.mobile_error));
        }
    }
}

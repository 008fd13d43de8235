/*
 * Shows why a permission is needed after it was refused, with one action that dismisses and opens
 * this app's system settings page and one that only dismisses. The text is supplied by the caller
 * through setContent after construction.
 */
package com.cynotec.aegean.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.cynotec.aegean.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 权限被拒绝后的说明弹窗：说明缺少的权限，"去设置"打开本应用的系统设置页。
 */
public class PermissionSetPopup extends BasePopupWindow {

    private TextView tvContent;

    public PermissionSetPopup(Context context) {
        super(context);
        // Looked up right after super(context), which has already set the content view from
        // onCreateContentView.
        tvContent = findViewById(R.id.tv_permission_content);
        findViewById(R.id.btn_permission_setting).setOnClickListener(v -> {
            // The popup is dismissed before leaving for the settings page, so it is not still
            // showing on return.
            dismiss();
            AppUtils.launchAppDetailsSettings();
        });
        findViewById(R.id.tv_permission_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_permission_set);
    }

    /**
     * Replaces the whole text on each call; needs the constructor to have found tvContent.
     */
    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }
}

/*
 * Asks the user to confirm or cancel, with its four text views looked up once in the constructor
 * and a single listener that both buttons report to. Neither button dismisses the popup itself,
 * and outside touches do not either, so the listener must close it. Setters may be called in any
 * order after construction; empty content or cancel text hides that view.
 */
package com.cynotec.aegean.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cynotec.aegean.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 二次确认弹窗：标题、可选的内容、确定和取消两个按钮。
 * 确定按钮回调 selectedConsent，取消按钮回调 selectedCancel；是否关闭由调用方决定。
 */
public class SecondConfirmationPopup extends BasePopupWindow {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvOk;
    private TextView tvCancel;

    /**
     * May be null; then both buttons do nothing and the popup stays open.
     */
    private OnConsentSelectPopupListener listener;

    public SecondConfirmationPopup(Context context) {
        super(context);
        // 必须点按钮作答，点外部不关闭
        setOutSideDismiss(false);
        // Runs after super(context) has set the content view, so the lookups inside find their
        // views.
        bindView();
    }

    private void bindView() {
        tvTitle = findViewById(R.id.tv_second_confirmation_title);
        tvContent = findViewById(R.id.tv_second_confirmation_content);
        tvOk = findViewById(R.id.tv_second_confirmation_ok);
        tvCancel = findViewById(R.id.tv_second_confirmation_cancel);
        // The listener is read at click time, so one set after construction still receives the
        // click.
        tvOk.setOnClickListener(v -> {
            if (listener != null) {
                listener.selectedConsent();
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.selectedCancel();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_second_confirmation);
    }

    public void setTitle(String title) {
        // The title view is never hidden; a null or empty title just leaves it blank.
        tvTitle.setText(title);
    }

    /**
     * 内容为空时不显示内容行
     */
    public void setContent(String content) {
        tvContent.setText(content);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    public void setOkText(String okText) {
        // Unlike cancel, the ok button keeps its visibility whatever text is given.
        tvOk.setText(okText);
    }

    /**
     * 取消文字为空时只留确定按钮
     */
    public void setCancelText(String cancelText) {
        tvCancel.setText(cancelText);
        tvCancel.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
    }

    public void setOnConsentSelectPopupListener(OnConsentSelectPopupListener listener) {
        // Replaces any previous listener; passing null makes both buttons inert.
        this.listener = listener;
    }

    public interface OnConsentSelectPopupListener {

        /**
         * 确定
         */
        void selectedConsent();

        /**
         * 取消
         */
        void selectedCancel();
    }
}

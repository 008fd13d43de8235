/*
 * Prompts for video verification with a start button and a close icon. The start click is
 * forwarded, with the button view itself, to a listener set through setListener; the close icon
 * only dismisses.
 */
package com.cynotec.aegean.popup;

import android.content.Context;
import android.view.View;

import com.cynotec.aegean.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 视频认证提示弹窗。点"立即认证"把按钮交给监听者（由监听者决定禁用、关闭等），关闭图标直接关闭。
 */
public class VideoAuditPop extends BasePopupWindow {

    /**
     * Null until setListener is called; with none set the start button does nothing.
     */
    private OnVideoAuditListener mListener;

    public VideoAuditPop(Context context) {
        super(context);
        findViewById(R.id.btn_video_audit).setOnClickListener(v -> {
            if (mListener != null) {
                // The clicked button is passed along so the listener can change or disable it
                // directly.
                mListener.onStartAudit(v);
            }
        });
        findViewById(R.id.iv_video_audit_close).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_video_audit);
    }

    public void setListener(OnVideoAuditListener listener) {
        this.mListener = listener;
    }

    public interface OnVideoAuditListener {
        void onStartAudit(View view);
    }
}

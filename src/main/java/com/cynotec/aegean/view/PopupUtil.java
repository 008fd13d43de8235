/*
 * Shows a confirmation popup built from a server SkipPop and reports the choice to a listener.
 * getInstance stores the context and setListener the listener on one shared instance. showPopup
 * takes both for this popup and clears the fields, so each setup serves one popup. The title,
 * content and button texts come from the SkipPop.
 */
package com.cynotec.aegean.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.cynotec.aegean.dto.enums.AppPageCode;
import com.cynotec.aegean.popup.SecondConfirmationPopup;
import com.cynotec.service.dto.SkipPop;

/**
 * 服务器错误码（4000–4999）对应的弹窗，内容来自 getSkipPop 返回的 SkipPop。
 * 确定且 pageCode 为 B0000（继续）时回调 onSuccess，其余情况（确定、取消）回调 onFail。
 * 没有取消文字时只显示确定按钮。
 */
public class PopupUtil {

    private static PopupUtil instance;

    private Context mContext;
    private OnObserverListener mListener;

    private PopupUtil() {
    }

    public static synchronized PopupUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PopupUtil();
        }
        // Each call replaces the stored context, so the latest caller's context is the one used.
        instance.mContext = context;
        return instance;
    }

    public PopupUtil setListener(OnObserverListener listener) {
        this.mListener = listener;
        return this;
    }

    public void showPopup(SkipPop skipPop) {
        // 取出本次的 context 和监听后清空，单例不再持有 Activity
        OnObserverListener listener = mListener;
        // Only an Activity context is used directly; otherwise the current top Activity from
        // ActivityUtils hosts the popup.
        Context context = mContext instanceof Activity ? mContext : ActivityUtils.getTopActivity();
        mListener = null;
        mContext = null;

        SecondConfirmationPopup popup = new SecondConfirmationPopup(context);
        popup.setTitle(skipPop.getTitle());
        popup.setContent(skipPop.getContent());
        // 没有确定文字时保留布局里的"确定"
        if (!TextUtils.isEmpty(skipPop.getOkText())) {
            popup.setOkText(skipPop.getOkText());
        }
        // Set even when empty or null.
        popup.setCancelText(skipPop.getCancelText());
        popup.setOnConsentSelectPopupListener(new SecondConfirmationPopup.OnConsentSelectPopupListener() {
            @Override
            public void selectedConsent() {
                // The popup is dismissed before the listener runs, and dismissal happens even with
                // no listener.
                popup.dismiss();
                if (listener == null) {
                    return;
                }
                // A null or different pageCode counts as failure even though the user confirmed.
                if (AppPageCode.B0000.name().equals(skipPop.getPageCode())) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void selectedCancel() {
                popup.dismiss();
                if (listener != null) {
                    listener.onFail();
                }
            }
        });
        popup.showPopupWindow();
    }

    public interface OnObserverListener {
        void onSuccess();

        void onFail();
    }
}

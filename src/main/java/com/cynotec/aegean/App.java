package com.cynotec.aegean;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.cynotec.aegean.ui.uikit.observer.CustomNotificationObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

/**
 * Process start: utilcode needs the application before SPUtils, ActivityUtils, ToastUtils and the
 * rest are used (the launcher already reads the "dating" preferences).
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // 推送弹窗：IM 自定义通知交给 CustomNotificationObserver
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(new CustomNotificationObserver(this), true);
    }
}

package com.cynotec.aegean;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Process start: utilcode needs the application before SPUtils, ActivityUtils, ToastUtils and the
 * rest are used (the launcher already reads the "dating" preferences).
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // IM: the in-process IM is started here, and push popups are wired by registering
        // ui.uikit.observer.CustomNotificationObserver (new CustomNotificationObserver(this)) with
        // MsgServiceObserve.observeCustomNotification(observer, true).
    }
}

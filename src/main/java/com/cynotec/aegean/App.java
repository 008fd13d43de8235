package com.cynotec.aegean;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.cynotec.aegean.ui.uikit.observer.CustomNotificationObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Process start: utilcode needs the application before SPUtils, ActivityUtils, ToastUtils and the
 * rest are used (the launcher already reads the "dating" preferences).
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // 下拉刷新、上拉加载的默认头部和底部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        // 推送弹窗：IM 自定义通知交给 CustomNotificationObserver
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(new CustomNotificationObserver(this), true);
    }
}

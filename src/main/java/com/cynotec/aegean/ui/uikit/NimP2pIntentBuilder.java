/*
 * Builds and starts an intent that opens the one-to-one chat screen for a given account, passing
 * the account and the P2P session type as extras.
 */
package com.cynotec.aegean.ui.uikit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cynotec.aegean.ui.uikit.activity.NimP2PMessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 打开与某个账号的单聊页面
 */
public class NimP2pIntentBuilder {
    private final Context context;
    private final String account;

    public NimP2pIntentBuilder(Context context, String account) {
        this.context = context;
        this.account = account;
    }

    private Intent build() {
        Intent intent = new Intent(context, NimP2PMessageActivity.class);
        intent.putExtra(NimP2PMessageActivity.EXTRA_ACCOUNT, account);
        intent.putExtra(NimP2PMessageActivity.EXTRA_TYPE, SessionTypeEnum.P2P);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public void startActivity() {
        context.startActivity(build());
    }
}

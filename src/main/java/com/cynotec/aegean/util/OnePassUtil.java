package com.cynotec.aegean.util;

import android.content.Context;
import android.content.Intent;

import com.cynotec.aegean.ui.login.LoginMobileActivity;

/**
 * 一键登录入口。No carrier one-key SDK is available, so it opens the one-key screen
 * (LoginMobileActivity), from which the user goes on to SMS login.
 */
public class OnePassUtil {
    private final Context mContext;

    public OnePassUtil(Context context) {
        mContext = context;
    }

    public void onePass() {
        mContext.startActivity(new Intent(mContext, LoginMobileActivity.class));
    }
}

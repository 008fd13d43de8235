// Stand-in for NetEase IM UI kit com.netease.nim.uikit.api.NimUIKit: holds the account the kit works
// for. The app never logs in to the IM itself, so setting the account also logs the in-process IM in.
package com.netease.nim.uikit.api;

import com.netease.nimlib.sdk.InProcessIm;

public class NimUIKit {
    private static String account;

    public static void setAccount(String account) {
        NimUIKit.account = account;
        InProcessIm.get().login(account);
    }

    public static String getAccount() {
        return account;
    }
}

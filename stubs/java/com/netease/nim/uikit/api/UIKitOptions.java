// Stand-in for NetEase IM UI kit com.netease.nim.uikit.api.UIKitOptions: the kit's switches the app reads.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** whether chat screens handle read receipts */
    public boolean shouldHandleReceipt = true;
}

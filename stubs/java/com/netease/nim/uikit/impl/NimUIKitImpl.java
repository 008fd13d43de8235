// Stand-in for NetEase IM UI kit com.netease.nim.uikit.impl.NimUIKitImpl: the kit's options and its
// push-content provider (none is installed by this app, so it is null).
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;

public class NimUIKitImpl {
    private static final UIKitOptions options = new UIKitOptions();
    private static CustomPushContentProvider customPushContentProvider;

    public static UIKitOptions getOptions() {
        return options;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }
}

// Stand-in for NetEase IM SDK (nimlib) com.netease.nimlib.sdk.NIMClient: hands out the services, which
// here are all served by the one in-process IM (InProcessIm).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

public class NIMClient {
    public static <T> T getService(Class<T> clazz) {
        if (clazz == MsgService.class || clazz == MsgServiceObserve.class) {
            return clazz.cast(InProcessIm.get());
        }
        throw new IllegalArgumentException("no such service: " + clazz.getName());
    }
}

// Stand-in for NetEase IM SDK (nimlib) com.netease.nimlib.sdk.NIMClient: hands out the services, which
// here are all served by the one in-process IM (InProcessIm).
package com.netease.nimlib.sdk;

public class NIMClient {
    /** MsgService or MsgServiceObserve, the only services the app asks for. */
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(InProcessIm.get());
    }
}

// Stand-in for NetEase IM SDK (nimlib) com.netease.nimlib.sdk.Observer: the callback type of MsgServiceObserve.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}

// Stand-in for NetEase IM SDK (nimlib) com.netease.nimlib.sdk.InvocationFuture: the pending result of a
// service call. In the in-process IM every call has finished when it returns, so the callback runs
// as soon as it is set.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}

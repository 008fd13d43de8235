// Stand-in for NetEase IM SDK (nimlib) com.netease.nimlib.sdk.msg.model.CustomNotification: a
// notification that carries app-defined content and is not stored as a message.
package com.netease.nimlib.sdk.msg.model;

public class CustomNotification {
    private final String fromAccount;
    private final String content;

    public CustomNotification(String fromAccount, String content) {
        this.fromAccount = fromAccount;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

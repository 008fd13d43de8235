// Stand-in for NetEase IM SDK (nimlib) com.netease.nimlib.sdk.msg.model.CustomMessageConfig.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** whether the message raises the unread count of its recent contact */
    public boolean enableUnreadCount = true;
}

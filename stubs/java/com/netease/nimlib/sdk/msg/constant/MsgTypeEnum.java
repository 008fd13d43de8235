// Stand-in for NetEase IM SDK (nimlib) com.netease.nimlib.sdk.msg.constant.MsgTypeEnum (the kinds this app sends).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef, text, image, location, custom
}

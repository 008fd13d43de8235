// Stand-in for NetEase IM SDK (nimlib) com.netease.nimlib.sdk.msg.model.MessageReceipt: the peer of a
// session has read the messages sent to it up to a time.
package com.netease.nimlib.sdk.msg.model;

public class MessageReceipt {
}

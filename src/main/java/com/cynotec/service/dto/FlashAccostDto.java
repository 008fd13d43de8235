package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 闪聊搭讪的结果。The send that FlashChatPopA waits for answers without a body, so its
 * ChatHelper.ResponseCallBack receives null.
 */
public class FlashAccostDto implements Serializable {
}

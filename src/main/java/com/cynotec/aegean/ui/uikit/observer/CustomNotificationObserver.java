/*
 * Handles NetEase IM custom notifications by turning some of them into popups over the current
 * screen. onEvent parses the notification content into an ImAttachMsg and checks its attach id
 * against a list kept in Constants. Each id is handled only once, and only the POP_ATTACH type
 * goes on to parsePopData. parsePopData reads the inner content as a pop DTO and picks the popup
 * class from its pop code. onEvent is synchronized, so calls on one observer read, check and write
 * the shared id list one at a time.
 */
package com.cynotec.aegean.ui.uikit.observer;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.popup.FlashChatPopA;
import com.cynotec.aegean.popup.FlashChatPopB;
import com.cynotec.aegean.popup.FlashChatPopC;
import com.cynotec.aegean.popup.FlashChatPopD;
import com.cynotec.aegean.popup.FlashChatPopE;
import com.cynotec.aegean.popup.FlashChatPopF;
import com.cynotec.aegean.popup.FlashChatPopH;
import com.cynotec.aegean.popup.FlashChatPopJ;
import com.cynotec.aegean.popup.FlashChatPopK;
import com.cynotec.aegean.popup.FlashChatPopL;
import com.cynotec.aegean.popup.GiftReceivePop;
import com.cynotec.aegean.popup.ReplyPopB;
import com.cynotec.aegean.popup.ReplyPopC;
import com.cynotec.aegean.popup.SendGiftPop;
import com.cynotec.service.dto.AttachCode;
import com.cynotec.service.dto.CustomNotificationPopDto;
import com.cynotec.service.dto.ImAttachMsg;
import com.cynotec.service.dto.enums.ImAttachTypeEnum;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.List;

public class CustomNotificationObserver implements Observer<CustomNotification> {
    /**
     * Context given at construction; the popups are built on the top activity, not on this
     * context.
     */
    private Context mContext;

    public CustomNotificationObserver(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Synchronized so that two notifications with the same id cannot both pass the contains check
     * before either is added.
     */
    @Override
    public synchronized void onEvent(CustomNotification customNotification) {
        // Logs the whole notification, serialized back to JSON, before any parsing.
        Log.d("CustomNotification", GsonUtils.toJson(customNotification));
        // A null parse result ends handling, and no id is recorded.
        ImAttachMsg attachMsg = GsonUtils.fromJson(customNotification.getContent(), ImAttachMsg.class);
        if (attachMsg == null)
            return;
        String attachId = attachMsg.getAttachId();
        List<String> mAttachIds = Constants.getListAttachId();
        if (mAttachIds == null)
            mAttachIds = new ArrayList<>();
        // Once an attach id is in the stored list, a later notification with the same id is
        // ignored, so duplicate deliveries show one popup.
        if (!mAttachIds.contains(attachId)) {
            // The id is recorded before the type is checked, so a notification with a null or
            // unhandled type also counts as seen.
            mAttachIds.add(attachId);
            // The list is written back through the setter so the new id persists for later
            // notifications, including when a fresh list was made above.
            Constants.setListAttachId(mAttachIds);
            //处理该消息
            ImAttachTypeEnum attachType = attachMsg.getAttachType();
            // A missing or unknown type (null here) is not handled, since switching on null throws.
            if (attachType == null)
                return;
            // Only POP_ATTACH does anything; every other type ends here, already recorded.
            switch (attachType) {
                case POP_ATTACH:
                    parsePopData(attachMsg);
                    break;
                default:
                    break;
            }
        }
    }



    /**
     * The message content must parse to a DTO with a non-null pop code, because a null dto or a
     * switch on a null string throws out of onEvent after the id is already recorded.
     */
    private void parsePopData(ImAttachMsg msg) {
        CustomNotificationPopDto dto = GsonUtils.fromJson(msg.getMsgContent(), CustomNotificationPopDto.class);
        String popCode = dto.getPopCode();
        switch (popCode) {
            case AttachCode.GIFT_RECEIVE_POP:
                // Each popup gets the activity on top at this moment, so it appears over whatever
                // screen the user is on.
                new GiftReceivePop(ActivityUtils.getTopActivity(), dto).showPopupWindow();
                break;
            case AttachCode.SEND_GIFT_POP:
                new SendGiftPop(ActivityUtils.getTopActivity(), dto).showPopupWindow();
                break;
            case AttachCode.FLASH_CHAT_POP_A:
                new FlashChatPopA(ActivityUtils.getTopActivity(), dto).showPopupWindow();
                break;
            case AttachCode.FLASH_CHAT_POP_B:
                new FlashChatPopB(ActivityUtils.getTopActivity(), dto).showPopupWindow();
                break;
            case AttachCode.FLASH_CHAT_POP_C:
                new FlashChatPopC(ActivityUtils.getTopActivity(), dto).showPopupWindow();
                break;
            case AttachCode.FLASH_CHAT_POP_D:
                new FlashChatPopD(ActivityUtils.getTopActivity(), dto).showPopupWindow();
                break;
            case AttachCode.FLASH_CHAT_POP_E:
                new FlashChatPopE(ActivityUtils.getTopActivity(), dto).showPopupWindow();
                break;
            case AttachCode.FLASH_CHAT_POP_F:
                new FlashChatPopF(ActivityUtils.getTopActivity(), dto).showPopupWindow();
                break;
            case AttachCode.FLASH_CHAT_POP_H:
                new FlashChatPopH(ActivityUtils.getTopActivity(), dto).showPopupWindow();
                break;
            case AttachCode.FLASH_CHAT_POP_J:
                new FlashChatPopJ(ActivityUtils.getTopActivity(), dto).showPopupWindow();
                break;
            case AttachCode.FLASH_CHAT_POP_K:
                new FlashChatPopK(ActivityUtils.getTopActivity(), dto).showPopupWindow();
                break;
            case AttachCode.FLASH_CHAT_POP_L:
                new FlashChatPopL(ActivityUtils.getTopActivity(), dto).showPopupWindow();
                break;
            case AttachCode.REPLY_POP_A:
                new FlashChatPopF(ActivityUtils.getTopActivity(), dto).showPopupWindow();
                break;
            case AttachCode.REPLY_POP_B:
                new ReplyPopB(ActivityUtils.getTopActivity(), dto).showPopupWindow();
                break;
            case AttachCode.REPLY_POP_C:
                new ReplyPopC(ActivityUtils.getTopActivity(), dto).showPopupWindow();
                break;
            // The WATCH_ME codes match but show nothing, and a code that matches no case also
            // shows nothing.
            case AttachCode.WATCH_ME_POP_A:
                break;
            case AttachCode.WATCH_ME_POP_B:
                break;
            case AttachCode.WATCH_ME_POP_C:
                break;
            case AttachCode.WATCH_ME_POP_D:
                break;
            case AttachCode.WATCH_ME_POP_E:
                break;
        }
    }
}

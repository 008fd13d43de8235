/*
 * Input-panel action that opens the gift popup for the session account, with the chat fragment as
 * the popup's listener so a gift sent there reaches the fragment.
 */
package com.cynotec.aegean.ui.uikit.actions;

import androidx.appcompat.app.AppCompatActivity;

import com.cynotec.aegean.R;
import com.cynotec.aegean.ui.uikit.GiftPopupNew;
import com.cynotec.aegean.ui.uikit.NimMessageFragment;
import com.netease.nim.uikit.business.session.actions.BaseAction;

/**
 * 送礼物：打开礼物面板，送出的礼物回报给聊天页
 */
public class SendGiftAction extends BaseAction {
    private final String sessionId;
    private final NimMessageFragment fragment;

    public SendGiftAction(String sessionId, NimMessageFragment fragment) {
        super(R.drawable.icon_action_gift_big, R.string.im_action_gift);
        this.sessionId = sessionId;
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // The fragment must be attached to an AppCompatActivity at click time, because its
        // activity is cast to that type here.
        GiftPopupNew popupNew = new GiftPopupNew((AppCompatActivity) fragment.getActivity(), sessionId);
        popupNew.setOnBeanExecuteListener(fragment);
        popupNew.showPopupWindow();
    }
}

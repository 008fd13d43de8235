/*
 * Input-panel action that requests one location fix and sends it as a location message. It
 * attaches to the chat screen the same way the image action does, then waits for the listener; a
 * null fix shows a toast and sends nothing.
 */
package com.cynotec.aegean.ui.uikit.actions;

import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.cynotec.aegean.R;
import com.cynotec.aegean.util.LocationUtil;
import com.cynotec.aegean.util.Util;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

/**
 * 位置：定位一次，把所在位置作为位置消息发给当前会话
 */
public class NimLocationAction extends BaseAction {
    private String sessionId;

    public NimLocationAction() {
        super(R.drawable.icon_action_location, R.string.im_action_location);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void onClick() {
        if (!NimImageAction.attachToChat(this)) {
            return;
        }
        LocationUtil.getInstance(getActivity()).getLocation(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    Util.getToastUtils().show("定位失败，请稍后再试");
                    return;
                }
                // Uses the full address text when present, else only the city name.
                String address = TextUtils.isEmpty(location.getAddrStr()) ? location.getCity() : location.getAddrStr();
                // sessionId is used exactly as set, with no fallback to the container account.
                sendMessage(MessageBuilder.createLocationMessage(sessionId, getSessionType(),
                        location.getLatitude(), location.getLongitude(), address));
            }
        });
    }
}

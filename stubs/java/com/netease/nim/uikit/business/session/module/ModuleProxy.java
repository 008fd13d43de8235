// Stand-in for NetEase IM UI kit com.netease.nim.uikit.business.session.module.ModuleProxy: what the
// chat screen offers to its panels and actions.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
    boolean sendMessage(IMMessage msg);

    void onInputPanelExpand();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();

    void onItemFooterClick(IMMessage message);

    void onReplyMessage(IMMessage replyMsg);
}

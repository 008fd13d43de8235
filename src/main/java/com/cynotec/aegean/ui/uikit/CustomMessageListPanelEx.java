/*
 * Shows one chat session's messages in a RecyclerView, with an optional header row on top. The
 * constructor registers statusObserver with the IM SDK and loads up to LOAD_COUNT stored messages
 * through reload. After that, the chat screen passes new messages in through onMsgSend and
 * onIncomingMessage, and status notifications either update existing rows or append new ones.
 * onResume and the receipt callbacks re-read the shown messages from the local store so that send
 * and read states stay current. container identifies the session (account and type) that every
 * filter here compares against; reload can replace it, and onDestroy unregisters the observer.
 */
package com.cynotec.aegean.ui.uikit;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;
import com.cynotec.aegean.ui.uikit.extension.TipsAttachment;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表（messageListView）：头部是对方资料卡片，下面是会话的消息，读自IM的本地存储。
 * 发出和收到的消息追加到底部并滚动到底；消息状态（发送中、失败、已读）随IM的通知和回执更新。
 */
public class CustomMessageListPanelEx {
    /**
     * Maximum number of messages fetched by one reload.
     */
    private static final int LOAD_COUNT = 100;

    private Container container;
    private final RecyclerView messageListView;
    private final View headerView;
    private final MessageAdapter adapter = new MessageAdapter();
    /**
     * Kept in a field so that onDestroy can unregister the same object the constructor registered.
     */
    private final Observer<IMMessage> statusObserver = this::onMessageStatusChange;

    /**
     * recordOnly and remote are the kit's switches for a read-only history loaded from the server; this
     * chat passes false for both, so the panel always shows the live, locally stored conversation.
     */
    public CustomMessageListPanelEx(Container container, View rootView, boolean recordOnly, boolean remote,
                                    View headerView) {
        this.container = container;
        this.headerView = headerView;
        messageListView = rootView.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(container.activity));
        // The header takes the first adapter position, so message rows sit one position below
        // their index in getData.
        if (headerView != null) {
            adapter.addHeaderView(headerView);
        }
        messageListView.setAdapter(adapter);
        // true registers the observer; onDestroy passes false with the same observer.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, true);
        reload(container, null);
    }

    /** Shows the session's stored messages: the newest ones, or those from the anchor on. */
    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        // Without an anchor, an empty message stamped Long.MAX_VALUE serves as a start point later
        // than any stored message, so QUERY_OLD returns the newest LOAD_COUNT messages. With an
        // anchor, QUERY_NEW returns messages going forward from it.
        IMMessage from = anchor != null ? anchor
                : MessageBuilder.createEmptyMessage(container.account, container.sessionType, Long.MAX_VALUE);
        QueryDirectionEnum direction = anchor != null ? QueryDirectionEnum.QUERY_NEW : QueryDirectionEnum.QUERY_OLD;
        NIMClient.getService(MsgService.class).queryMessageListExTime(from, 0, direction, LOAD_COUNT)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // A null result shows an empty list. The copy lets the anchor be inserted
                        // without changing the list the SDK returned.
                        List<IMMessage> list = result == null ? new ArrayList<>() : new ArrayList<>(result);
                        if (anchor != null) {
                            // The anchor is placed first, ahead of the messages the query
                            // returned.
                            list.add(0, anchor);
                        }
                        adapter.setList(list);
                        // Runs after every reload, so the view always lands on the last row.
                        scrollToBottom();
                    }
                });
    }

    /** The header (the other user's card) shows only for a user with an avatar. */
    public void setHeadStatus(boolean show) {
        if (headerView != null) {
            headerView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void scrollToBottom() {
        // The item count includes the header, so a list holding only the header scrolls to it;
        // with zero items nothing happens.
        if (adapter.getItemCount() > 0) {
            messageListView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void onResume() {
        refreshFromStore();
    }

    /** Nothing in the list plays or records, so there is nothing to stop. */
    public void onPause() {
    }

    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, false);
    }

    /** Nothing in the list takes the back key. */
    public boolean onBackPressed() {
        return false;
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public void setChattingBackground(String uri, int color) {
        // A uri that yields a drawable wins. Otherwise a non-zero color is used, and with neither,
        // the background stays as it was; createFromPath gives null for a file it cannot read,
        // which falls through to the color.
        Drawable background = TextUtils.isEmpty(uri) ? null : Drawable.createFromPath(uri);
        if (background != null) {
            messageListView.setBackground(background);
        } else if (color != 0) {
            messageListView.setBackgroundColor(color);
        }
    }

    /** The peer sent a read receipt: show the stored read state of the messages. */
    public void receiveReceipt() {
        refreshFromStore();
    }

    /**
     * Messages were marked read in the store (first = the first one found when the chat opened);
     * the list shows the stored state either way.
     */
    public void receiveReceipt(boolean first) {
        // first is not used; both receipt overloads do the same re-read.
        refreshFromStore();
    }

    public void onIncomingMessage(List<IMMessage> messages) {
        // Messages of other sessions, and ones already shown as judged by isTheSame, are skipped,
        // so a message already added by onMsgSend or the status observer is not listed twice.
        boolean added = false;
        for (IMMessage message : messages) {
            if (isMyMessage(message) && indexOf(message) < 0) {
                adapter.addData(message);
                added = true;
            }
        }
        // Scrolls only when a row was added, so a batch for another session leaves the user's
        // position alone.
        if (added) {
            scrollToBottom();
        }
    }

    /** Tells the peer that everything it sent up to the newest received message has been read. */
    public void sendReceipt() {
        // Receipts go out only when the kit options ask for receipt handling.
        if (!NimUIKitImpl.getOptions().shouldHandleReceipt) {
            return;
        }
        List<IMMessage> data = adapter.getData();
        // Walks from the end, so the receipt names the latest incoming message; with no incoming
        // message, nothing is sent.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).getDirect() == MsgDirectionEnum.In) {
                NIMClient.getService(MsgService.class).sendMessageReceipt(container.account, data.get(i));
                return;
            }
        }
    }

    /** Whether the message belongs to this panel's session. */
    public boolean isMyMessage(IMMessage message) {
        // Both the type and the id must match, because the same account in another session type is
        // a different chat.
        return message.getSessionType() == container.sessionType
                && TextUtils.equals(message.getSessionId(), container.account);
    }

    public void onMsgSend(IMMessage message) {
        // The status observer may already have added this message, and the index check keeps one
        // row per message. The list scrolls even when nothing was added.
        if (isMyMessage(message) && indexOf(message) < 0) {
            adapter.addData(message);
        }
        scrollToBottom();
    }

    private void onMessageStatusChange(IMMessage message) {
        if (!isMyMessage(message)) {
            return;
        }
        int index = indexOf(message);
        // setData replaces the row in place, so a change such as sending to failed redraws only
        // that message; a status for an unseen message of this session appends it instead.
        if (index >= 0) {
            adapter.setData(index, message);
        } else {
            adapter.addData(message);
            scrollToBottom();
        }
    }

    private void refreshFromStore() {
        // Collects the uuid of every shown message, re-reads them from the store, and copies
        // status and remote-read flags onto the shown objects, so the rows keep their positions.
        List<String> uuids = new ArrayList<>();
        for (IMMessage message : adapter.getData()) {
            uuids.add(message.getUuid());
        }
        for (IMMessage stored : NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids)) {
            // Each stored message is matched back to its shown row with isTheSame.
            IMMessage shown = adapter.getData().get(indexOf(stored));
            shown.setStatus(stored.getStatus());
            shown.setRemoteRead(stored.isRemoteRead());
        }
        // A single full redraw after all the flags have been copied.
        adapter.notifyDataSetChanged();
    }

    /**
     * Linear scan by isTheSame, returning -1 when the message is absent. The index refers to
     * getData, not to an adapter position, so the header is not counted.
     */
    private int indexOf(IMMessage message) {
        List<IMMessage> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isTheSame(message)) {
                return i;
            }
        }
        return -1;
    }

    /** One line for a message, as the list and the recent contacts show it. */
    public static String describe(MsgTypeEnum type, String content, MsgAttachment attachment) {
        // A tips attachment's text wins over type and content. Examples: an image gives [图片], a
        // location with content X gives [位置]X, and any other type gives its content, or [消息] when
        // the content is null.
        if (attachment instanceof TipsAttachment) {
            return ((TipsAttachment) attachment).getText();
        }
        if (type == MsgTypeEnum.image) {
            return "[图片]";
        }
        if (type == MsgTypeEnum.location) {
            return "[位置]" + (content == null ? "" : content);
        }
        return content == null ? "[消息]" : content;
    }

    /**
     * Failed and sending are checked first. Otherwise the message shows as read if either its
     * local status is read or the peer's receipt has set remote-read.
     */
    private static String statusText(IMMessage message) {
        if (message.getStatus() == MsgStatusEnum.fail) {
            return "发送失败";
        }
        if (message.getStatus() == MsgStatusEnum.sending) {
            return "发送中";
        }
        return message.getStatus() == MsgStatusEnum.read || message.isRemoteRead() ? "已读" : "未读";
    }

    private static class MessageAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {
        MessageAdapter() {
            super(R.layout.im_item_message);
        }

        @Override
        protected void convert(BaseViewHolder helper, IMMessage item) {
            // Tips are centred and show no status; outgoing messages sit at the end and incoming
            // ones at the start.
            boolean tip = item.getAttachment() instanceof TipsAttachment;
            boolean out = item.getDirect() == MsgDirectionEnum.Out;
            boolean image = item.getAttachment() instanceof ImageAttachment;
            ((LinearLayout) helper.itemView).setGravity(tip ? Gravity.CENTER_HORIZONTAL : out ? Gravity.END : Gravity.START);
            helper.setText(R.id.tv_im_msg_content, describe(item.getMsgType(), item.getContent(), item.getAttachment()));
            // For images the text is hidden and the picture is loaded from the attachment's local
            // path instead.
            helper.setGone(R.id.tv_im_msg_content, image);
            helper.setBackgroundColor(R.id.tv_im_msg_content, ContextCompat.getColor(getContext(),
                    tip ? R.color.im_tips_bg : out ? R.color.im_bubble_out : R.color.im_bubble_in));
            ImageView ivImage = helper.getView(R.id.iv_im_msg_image);
            ivImage.setVisibility(image ? View.VISIBLE : View.GONE);
            if (image) {
                Glide.with(ivImage).load(new File(((ImageAttachment) item.getAttachment()).getPath())).into(ivImage);
            }
            // Status text is shown only for outgoing messages that are not tips.
            helper.setGone(R.id.tv_im_msg_status, !out || tip);
            helper.setText(R.id.tv_im_msg_status, statusText(item));
        }
    }
}

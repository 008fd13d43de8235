/*
 * Shows one user's avatar, a line of text and a button, fed from one of two JSON shapes chosen by
 * the popup code. When the code is replyPopA, setData reads a ReplyDto holding a single match
 * user, and the button opens a chat with that user and closes the popup. For any other code it
 * reads a FlashChatDto and uses the first match user, and the button sends a preset greeting while
 * the popup stays open. setData runs right after the superclass constructor and needs mHolder
 * bound by then.
 */
package com.cynotec.aegean.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.util.ChatHelper;
import com.cynotec.aegean.util.GlideUtil;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.dto.CustomNotificationPopDto;
import com.cynotec.service.dto.FlashChatDto;
import com.cynotec.service.dto.ReplyDto;
import com.netease.nimlib.sdk.RequestCallbackWrapper;

/**
 * 一键回复弹框
 */
public class FlashChatPopF extends BaseCustomNotificationPop {
    /**
     * Filled from whichever DTO the popup code selects. Both branches of the button read it.
     */
    FlashChatDto.MatchUserBean mMatchUserBean;
    private CustomNotificationPopDto popDto;
    private ViewHolder mHolder;

    public FlashChatPopF(Context context, CustomNotificationPopDto data) {
        super(context, data);
        this.popDto = data;
        setData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_flash_chat_f);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mHolder = new ViewHolder(contentView);
        mHolder.mBtnChat.setOnClickListener(v -> {
            // getPopCode must be non-null here and in setData, since equals is called on it. The
            // same literal must appear in both places so the button's branch fits the data that
            // was parsed.
            if (popDto.getPopCode().equals("replyPopA")) {
                // Opens the chat screen for the user's category and account, then closes the
                // popup.
                ChatHelper.startChatActivity(getContext(), mMatchUserBean.getUserCategory(), mMatchUserBean.getAccount());
                dismiss();
            } else {
                // The send result is ignored, and the popup stays open.
                ChatHelper.sendTextMessage(mMatchUserBean.getAccostContent(), new RequestCallbackWrapper() {
                    @Override
                    public void onResult(int code, Object result, Throwable exception) {
                    }
                }, mMatchUserBean.getAccount(), mMatchUserBean.getAccostCode(), mMatchUserBean.getUserCategory());
            }
        });

        mHolder.mIvClose.setOnClickListener(v -> dismiss());
    }

    private void setData() {
        if (popDto == null) return;
        if (popDto.getPopCode().equals("replyPopA")) {
            ReplyDto dto = GsonUtils.fromJson(popDto.getParamJson(), ReplyDto.class);
            mMatchUserBean = dto.getMatchUser();
            Util.fromHtml(dto.getButtonText(), mHolder.mBtnChat);
            Util.fromHtml(dto.getTitle(), mHolder.mTvContent);
            GlideUtil.getInstance().loadNormalImg(mMatchUserBean.getAvatar(), mHolder.mIvHead);
        } else {
            FlashChatDto flashChatDto = GsonUtils.fromJson(popDto.getParamJson(), FlashChatDto.class);
            // An empty match list throws IndexOutOfBoundsException. Only entry 0 is used.
            mMatchUserBean = flashChatDto.getMatchUser().get(0);
            Util.fromHtml(flashChatDto.getButtonText(), mHolder.mBtnChat);
            Util.fromHtml(flashChatDto.getContent(), mHolder.mTvContent);
            GlideUtil.getInstance().loadNormalImg(mMatchUserBean.getAvatar(), mHolder.mIvHead);
        }
    }


    /**
     * Four views of pop_flash_chat_f. No main container is bound, and setData applies no
     * background color.
     */
    static class ViewHolder {
        @BindView(R.id.iv_head)
        ImageView mIvHead;
        @BindView(R.id.iv_close)
        ImageView mIvClose;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.btn_chat)
        Button mBtnChat;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

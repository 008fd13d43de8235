/*
 * Shows a flash-chat popup that pairs the current user's avatar with one matched user and offers a
 * button that sends that user a greeting. The constructor stores the notification payload and
 * calls setData, which parses the payload's JSON into FlashChatDto and fills the views.
 * onViewCreated builds the ViewHolder and wires the chat and close clicks. setData writes through
 * mHolder, so it depends on the base constructor having already created the content view and
 * called onViewCreated.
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
import com.blankj.utilcode.util.LogUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.util.ChatHelper;
import com.cynotec.aegean.util.GlideUtil;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.dto.CustomNotificationPopDto;
import com.cynotec.service.dto.FlashChatDto;
import com.netease.nimlib.sdk.RequestCallback;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class FlashChatPopH extends BaseCustomNotificationPop {

    private ViewHolder mHolder;
    private CustomNotificationPopDto popDto;
    /**
     * Filled by setData from the payload and read on every chat click; it stays null when popDto
     * is null.
     */
    FlashChatDto.MatchUserBean mMatchUserBean;

    public FlashChatPopH(Context context, CustomNotificationPopDto popDto) {
        super(context, popDto);
        this.popDto = popDto;
        setData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_flash_chat_h);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mHolder = new ViewHolder(contentView);
        // The send callback only writes a log line for success, a failure code or an exception
        // message, and the popup stays open after a tap whatever the outcome.
        mHolder.mBtnChat.setOnClickListener(v -> {
            ChatHelper.sendTextMessage(mMatchUserBean.getAccostContent(), new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            LogUtils.e("打招呼记成功");
                        }

                        @Override
                        public void onFailed(int code) {
                            LogUtils.e("打招呼记录失败：" + code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            LogUtils.e("打招呼记录失败：" + exception.getMessage());
                        }
                    }, mMatchUserBean.getAccount(), mMatchUserBean.getAccostCode(),
                    mMatchUserBean.getUserCategory());
        });

        mHolder.mIvClose.setOnClickListener(v -> dismiss());

    }

    private void setData() {
        // With a null payload every view keeps its layout default and mMatchUserBean is never set.
        if (popDto == null) {
            return;
        }
        FlashChatDto dto = GsonUtils.fromJson(popDto.getParamJson(), FlashChatDto.class);
        // Only the first entry of the match list is used; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        mMatchUserBean = dto.getMatchUser().get(0);

        Util.fromHtml(dto.getButtonText(), mHolder.mBtnChat);

        Util.fromHtml(dto.getContent(), mHolder.mTvContent);

        // The right avatar is the match's, while the left one below comes from the signed-in
        // user's data held in Constants.
        GlideUtil.getInstance().loadNormalImg(mMatchUserBean.getAvatar(), mHolder.mIvAvatarRight);
        GlideUtil.getInstance().loadNormalImg(Constants.getUserInfoDta().getAvatar(), mHolder.mIvAvatarLeft);


    }

    static class ViewHolder {
        @BindView(R.id.iv_close)
        ImageView mIvClose;
        @BindView(R.id.iv_title)
        ImageView mIvTitle;
        @BindView(R.id.iv_avatar_left)
        QMUIRadiusImageView mIvAvatarLeft;
        @BindView(R.id.iv_avatar_right)
        QMUIRadiusImageView mIvAvatarRight;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.btn_chat)
        Button mBtnChat;

        /**
         * ButterKnife.bind locates FlashChatPopH$ViewHolder_ViewBinding and runs it against view,
         * filling the fields above.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

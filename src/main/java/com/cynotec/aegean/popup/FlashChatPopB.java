/*
 * Shows one matched user taken from the popup's JSON parameters and lets the viewer send that user
 * a preset greeting. The superclass constructor runs first, then setData parses paramJson into a
 * FlashChatDto, takes the first match user and fills the views held by mHolder. The click
 * listeners wired in onViewCreated read that same mMatchUserBean. Because mHolder has no
 * initializer, an assignment made while super(...) runs is kept, and setData needs it to be in
 * place.
 */
package com.cynotec.aegean.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.util.ChatHelper;
import com.cynotec.aegean.util.GlideUtil;
import com.cynotec.aegean.util.PositionTools;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.dto.CustomNotificationPopDto;
import com.cynotec.service.dto.FlashChatDto;
import com.cynotec.service.dto.LBSLocationType;
import com.cynotec.service.dto.enums.AuditStatusEnum;
import com.cynotec.service.dto.enums.Sex;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class FlashChatPopB extends BaseCustomNotificationPop {
    /**
     * The match user that is displayed and messaged. setData assigns it and the chat button
     * listener reads it, so it stays null when popDto is null.
     */
    FlashChatDto.MatchUserBean mMatchUserBean;
    private CustomNotificationPopDto popDto;
    private ViewHolder mHolder;

    public FlashChatPopB(Context context, CustomNotificationPopDto data) {
        super(context, data);
        this.popDto = data;
        setData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_flash_chat_b);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mHolder = new ViewHolder(contentView);
        // Sends the user's accost content as a text message with the account, accost code and
        // category. The callback ignores the result, and the popup stays open after sending.
        mHolder.mBtnChat.setOnClickListener(v -> {
            ChatHelper.sendTextMessage(mMatchUserBean.getAccostContent(), new RequestCallbackWrapper() {
                @Override
                public void onResult(int code, Object result, Throwable exception) {
                }
            }, mMatchUserBean.getAccount(), mMatchUserBean.getAccostCode(), mMatchUserBean.getUserCategory());
        });

        mHolder.mIvClose.setOnClickListener(v -> dismiss());
    }

    private void setData() {
        // Without popup data nothing is parsed, and mMatchUserBean stays null.
        if (popDto == null) return;
        FlashChatDto flashChatDto = GsonUtils.fromJson(popDto.getParamJson(), FlashChatDto.class);
        // Only the first entry is used. An empty match list throws IndexOutOfBoundsException here.
        mMatchUserBean = flashChatDto.getMatchUser().get(0);
        Sex sex = null;
        if (Constants.getUserInfoDta() != null) {
            sex = Constants.getUserInfoDta().getSex();
        }
        // When the signed-in user's sex is FEMALE, the title image switches to the male variant.
        // With no user info, or any other sex, the layout's own title image remains.
        if (sex != null && sex.equals(Sex.FEMALE)) {
            mHolder.mIvTitle.setImageResource(R.drawable.img_flash_pop_b_title_male);
        }

        Util.fromHtml(flashChatDto.getButtonText(), mHolder.mBtnChat);
        Util.fromHtml(mMatchUserBean.getNickName(), mHolder.mTvNickname);
        Util.calcdecimalOne(PositionTools.getDistance(LBSLocationType.getInstance().getLongitude(), LBSLocationType.getInstance().getLatitude(), mMatchUserBean.getLocation().get(0), mMatchUserBean.getLocation().get(1)));

        GlideUtil.getInstance().loadNormalImg(mMatchUserBean.getAvatar(), mHolder.mIvHead);
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything else.
        mHolder.mClMain.setBackgroundColor(Color.parseColor(popDto.getBackgroundColor()));
        // The badge shows only when the video audit status equals PASS. A null or any other status
        // hides it with GONE, so it takes no space.
        if (mMatchUserBean.getVideoAuthStatus() != null && mMatchUserBean.getVideoAuthStatus().equals(AuditStatusEnum.PASS)) {
            mHolder.mIvVip.setVisibility(View.VISIBLE);
        } else {
            mHolder.mIvVip.setVisibility(View.GONE);
        }
    }


    /**
     * Holds the views of pop_flash_chat_b, which ButterKnife.bind fills in the constructor. Each
     * field's id must exist in that layout.
     */
    static class ViewHolder {
        @BindView(R.id.view_main)
        View mViewMain;
        @BindView(R.id.iv_title)
        ImageView mIvTitle;
        @BindView(R.id.iv_head)
        QMUIRadiusImageView mIvHead;
        @BindView(R.id.iv_close)
        ImageView mIvClose;
        @BindView(R.id.tv_nickname)
        TextView mTvNickname;
        @BindView(R.id.iv_vip)
        ImageView mIvVip;
        @BindView(R.id.ll_nickname)
        LinearLayout mLlNickname;
        @BindView(R.id.btn_chat)
        Button mBtnChat;
        @BindView(R.id.cl_main)
        ConstraintLayout mClMain;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

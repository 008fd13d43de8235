/*
 * Shows one matched user with nickname, avatar, distance and audit badge, plus content text, and
 * lets the viewer send that user a preset greeting. setData runs right after the superclass
 * constructor. It parses paramJson into a FlashChatDto, takes the first match user and fills the
 * views in mHolder, so onViewCreated must already have bound them. The chat button then sends to
 * that same mMatchUserBean.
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
import com.cynotec.aegean.util.ChatHelper;
import com.cynotec.aegean.util.GlideUtil;
import com.cynotec.aegean.util.PositionTools;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.dto.CustomNotificationPopDto;
import com.cynotec.service.dto.FlashChatDto;
import com.cynotec.service.dto.LBSLocationType;
import com.cynotec.service.dto.enums.AuditStatusEnum;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class FlashChatPopE extends BaseCustomNotificationPop {
    /**
     * setData assigns it and the chat listener reads it. It stays null when popDto is null.
     */
    FlashChatDto.MatchUserBean mMatchUserBean;
    private CustomNotificationPopDto popDto;
    private ViewHolder mHolder;

    public FlashChatPopE(Context context, CustomNotificationPopDto data) {
        super(context, data);
        this.popDto = data;
        setData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_flash_chat_e);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mHolder = new ViewHolder(contentView);
        // Sends the accost content with the user's account, accost code and category. The result
        // is ignored and the popup stays open.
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
        if (popDto == null) return;
        FlashChatDto flashChatDto = GsonUtils.fromJson(popDto.getParamJson(), FlashChatDto.class);
        // Only the first match user is shown. An empty list throws IndexOutOfBoundsException.
        mMatchUserBean = flashChatDto.getMatchUser().get(0);
        Util.fromHtml(flashChatDto.getButtonText(), mHolder.mBtnChat);
        Util.fromHtml(flashChatDto.getContent(), mHolder.mTvContent);
        Util.fromHtml(mMatchUserBean.getNickName(), mHolder.mTvNickname);
        // The distance label wraps the value from calcdecimalOne in a fixed prefix and a km
        // suffix. The device's longitude and latitude come first, and the match user's location
        // entries 0 and 1 follow in the same positions, so that list needs at least two entries.
        Util.fromHtml("距离你" + Util.calcdecimalOne(PositionTools.getDistance(LBSLocationType.getInstance().getLongitude(), LBSLocationType.getInstance().getLatitude(), mMatchUserBean.getLocation().get(0), mMatchUserBean.getLocation().get(1))) + "km", mHolder.mTvLabel2);
        GlideUtil.getInstance().loadNormalImg(mMatchUserBean.getAvatar(), mHolder.mIvHead);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without the leading #.
        mHolder.mClMain.setBackgroundColor(Color.parseColor(popDto.getBackgroundColor()));
        // The badge is visible only for a PASS video audit status. A null or any other status
        // hides it with GONE.
        if (mMatchUserBean.getVideoAuthStatus() != null && mMatchUserBean.getVideoAuthStatus().equals(AuditStatusEnum.PASS)) {
            mHolder.mIvVip.setVisibility(View.VISIBLE);
        } else {
            mHolder.mIvVip.setVisibility(View.GONE);
        }
    }


    static class ViewHolder {
        @BindView(R.id.view_main)
        View mViewMain;
        /**
         * Declared as a plain View, so the binding looks it up without a type cast.
         */
        @BindView(R.id.iv_title)
        View mIvTitle;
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
        @BindView(R.id.tv_label_2)
        TextView mTvLabel2;
        @BindView(R.id.ll_label)
        LinearLayout mLlLabel;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.btn_chat)
        Button mBtnChat;
        @BindView(R.id.cl_main)
        ConstraintLayout mClMain;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

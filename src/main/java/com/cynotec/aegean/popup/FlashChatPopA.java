/*
 * Fills a flash-chat notification popup from JSON in the DTO with the first matched user's
 * nickname, age, distance, avatar, badge and up to three labels, plus button and body text. The
 * base constructor plays the sound and creates the content, and onViewCreated then builds mHolder
 * and wires the chat and close buttons; setData runs afterwards because it writes into mHolder.
 * Chat sends the user's accost text through ChatHelper and dismisses only on success.
 */
package com.cynotec.aegean.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.cynotec.service.dto.FlashAccostDto;
import com.cynotec.service.dto.FlashChatDto;
import com.cynotec.service.dto.LBSLocationType;
import com.cynotec.service.dto.enums.AuditStatusEnum;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class FlashChatPopA extends BaseCustomNotificationPop {

    /**
     * Separate copy of the DTO, since the base class field is private.
     */
    private CustomNotificationPopDto popDto;
    FlashChatDto.MatchUserBean mMatchUserBean;

    public FlashChatPopA(Context context, CustomNotificationPopDto popDto) {
        super(context, popDto);
        // Set only after super returns, so it is still null inside callbacks run by the base
        // constructor.
        this.popDto = popDto;
        setData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_flash_chat_a);
    }

    private ViewHolder mHolder;

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);

        mHolder = new ViewHolder(contentView);
        mHolder.mBtnChat.setOnClickListener(v -> {
            // Sends the accost content to the matched account with its accost code and category;
            // the popup stays open unless onSuccess fires.
            ChatHelper.sendTextMessage(mMatchUserBean.getAccostContent(), new ChatHelper.ResponseCallBack<FlashAccostDto>() {
                @Override
                public void onSuccess(FlashAccostDto result) {
                    dismiss();
                }
            }, mMatchUserBean.getAccount(), mMatchUserBean.getAccostCode(), mMatchUserBean.getUserCategory());
        });
        mHolder.mIvClose.setOnClickListener(v -> dismiss());
    }

    private void setData() {
        // With no DTO the views keep their inflated content.
        if (popDto == null) {
            return;
        }
        FlashChatDto dto = GsonUtils.fromJson(popDto.getParamJson(), FlashChatDto.class);
        // Expects at least one matched user; only the first is shown.
        mMatchUserBean = dto.getMatchUser().get(0);
        Util.fromHtml(dto.getButtonText(), mHolder.mBtnChat);
        Util.fromHtml(dto.getContent(), mHolder.mTvContent);
        Util.fromHtml(mMatchUserBean.getNickName(), mHolder.mTvNickname);
        // Device longitude and latitude pair with location entries 0 and 1, so the list holds
        // longitude first.
        double distance = PositionTools.getDistance(LBSLocationType.getInstance().getLongitude(), LBSLocationType.getInstance().getLatitude(), mMatchUserBean.getLocation().get(0), mMatchUserBean.getLocation().get(1));
        String distanceText = Util.calcdecimalOne(distance);
        // Example: age 24 with a distance text of 3.5 gives 24岁/3.5km.
        Util.fromHtml(mMatchUserBean.getAge() + "岁" + "/" + distanceText + "km", mHolder.mTvInfo);
        GlideUtil.getInstance().loadNormalImg(mMatchUserBean.getAvatar(), mHolder.mIvHead);
        // parseColor throws IllegalArgumentException for a string it cannot parse, such as an
        // empty one.
        mHolder.mClMain.setBackgroundColor(Color.parseColor(popDto.getBackgroundColor()));
        // The badge shows only for PASS; a null or any other status hides it.
        if (mMatchUserBean.getVideoAuthStatus() != null && mMatchUserBean.getVideoAuthStatus().equals(AuditStatusEnum.PASS)) {
            mHolder.mIvVip.setVisibility(View.VISIBLE);
        } else {
            mHolder.mIvVip.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mMatchUserBean.getLabels())) {
            mHolder.mTvLabel1.setVisibility(View.GONE);
            mHolder.mTvLabel2.setVisibility(View.GONE);
            mHolder.mTvLabel3.setVisibility(View.GONE);
        } else {
            // Labels arrive as one comma-separated string; e.g. a,b,c,d shows a, b and c and drops
            // d, while a,b hides the third view.
            String[] strings = mMatchUserBean.getLabels().split(",");
            switch (strings.length) {
                // split drops trailing empty parts, so a string of only commas yields length 0.
                case 0:
                    mHolder.mTvLabel1.setVisibility(View.GONE);
                    mHolder.mTvLabel2.setVisibility(View.GONE);
                    mHolder.mTvLabel3.setVisibility(View.GONE);
                    break;
                case 1:
                    mHolder.mTvLabel1.setVisibility(View.VISIBLE);
                    mHolder.mTvLabel2.setVisibility(View.GONE);
                    mHolder.mTvLabel3.setVisibility(View.GONE);
                    mHolder.mTvLabel1.setText(strings[0]);
                    break;
                case 2:
                    mHolder.mTvLabel1.setVisibility(View.VISIBLE);
                    mHolder.mTvLabel2.setVisibility(View.VISIBLE);
                    mHolder.mTvLabel3.setVisibility(View.GONE);
                    mHolder.mTvLabel1.setText(strings[0]);
                    mHolder.mTvLabel2.setText(strings[1]);
                    break;
                default:
                    mHolder.mTvLabel1.setVisibility(View.VISIBLE);
                    mHolder.mTvLabel2.setVisibility(View.VISIBLE);
                    mHolder.mTvLabel3.setVisibility(View.VISIBLE);
                    mHolder.mTvLabel1.setText(strings[0]);
                    mHolder.mTvLabel2.setText(strings[1]);
                    mHolder.mTvLabel3.setText(strings[2]);
                    break;
            }
        }

    }

    /**
     * Collects the layout's views, bound by ButterKnife when constructed from the content view.
     */
    static class ViewHolder {
        @BindView(R.id.view_main)
        View mViewMain;
        @BindView(R.id.iv_head)
        QMUIRadiusImageView mIvHead;
        @BindView(R.id.iv_vip)
        ImageView mIvVip;
        @BindView(R.id.tv_nickname)
        TextView mTvNickname;
        @BindView(R.id.ll_nickname)
        LinearLayout mLlNickname;
        @BindView(R.id.tv_info)
        TextView mTvInfo;
        @BindView(R.id.iv_title)
        View mViewHeadBg;
        @BindView(R.id.tv_label_1)
        TextView mTvLabel1;
        @BindView(R.id.tv_label_2)
        TextView mTvLabel2;
        @BindView(R.id.tv_label_3)
        TextView mTvLabel3;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.btn_chat)
        Button mBtnChat;
        @BindView(R.id.cl_main)
        ConstraintLayout mClMain;
        @BindView(R.id.iv_close)
        ImageView mIvClose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

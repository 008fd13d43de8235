/*
 * Presents a flash-chat invitation from one matched user, with a title, nickname, distance, avatar
 * and verified badge, and two actions: accept sends the match a greeting, and reject closes the
 * popup. The constructor stores the payload and calls setData to decode its JSON and fill the
 * views, while onViewCreated creates the ViewHolder and attaches both click handlers. Because
 * setData writes into mHolder, the base constructor must already have created the content view and
 * called onViewCreated.
 */
package com.cynotec.aegean.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.util.ChatHelper;
import com.cynotec.aegean.util.GlideUtil;
import com.cynotec.aegean.util.PositionTools;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.dto.CustomNotificationPopDto;
import com.cynotec.service.dto.FlashChatDto;
import com.cynotec.service.dto.LBSLocationType;
import com.cynotec.service.dto.enums.AuditStatusEnum;
import com.netease.nimlib.sdk.RequestCallback;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class FlashChatPopK extends BaseCustomNotificationPop {

    private ViewHolder mHolder;
    private CustomNotificationPopDto popDto;
    /**
     * Set by setData from the first match and read by the accept handler each time it fires.
     */
    FlashChatDto.MatchUserBean mMatchUserBean;

    public FlashChatPopK(Context context, CustomNotificationPopDto popDto) {
        super(context, popDto);
        this.popDto = popDto;
        setData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_flash_chat_k);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mHolder = new ViewHolder(contentView);
        // Accepting only sends the greeting and logs the result; unlike reject, it does not
        // dismiss the popup.
        mHolder.mTvReceive.setOnClickListener(v -> {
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
        mHolder.mTvReject.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void setData() {
        // With a null payload nothing is filled and mMatchUserBean stays null.
        if (popDto == null) {
            return;
        }
        FlashChatDto dto = GsonUtils.fromJson(popDto.getParamJson(), FlashChatDto.class);
        // An empty match list makes get(0) throw IndexOutOfBoundsException; the match's location
        // list is then read at indices 0 and 1, after the device's longitude and latitude, to
        // build the distance label.
        mMatchUserBean = dto.getMatchUser().get(0);

        //标题
        Util.fromHtml(dto.getTitle(), mHolder.mTvTitle);
        //用户昵称
        Util.fromHtml(mMatchUserBean.getNickName(), mHolder.mTvNickname);
        //距你xx km
        Util.fromHtml("距你" + Util.calcdecimalOne(PositionTools.getDistance(LBSLocationType.getInstance().getLongitude(),
                LBSLocationType.getInstance().getLatitude(), mMatchUserBean.getLocation().get(0),
                mMatchUserBean.getLocation().get(1))) + "km", mHolder.mTvLocation);

        GlideUtil.getInstance().loadNormalImg(mMatchUserBean.getAvatar(), mHolder.mIvHead);

        // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else, so a bad backgroundColor stops setData before
        // the badge visibility is set.
        mHolder.mClMain.setBackgroundColor(Color.parseColor(popDto.getBackgroundColor()));
        // Checking for null before equals keeps a missing status from throwing; only PASS shows
        // the badge.
        if (mMatchUserBean.getVideoAuthStatus() != null && mMatchUserBean.getVideoAuthStatus().equals(AuditStatusEnum.PASS)) {
            mHolder.mIvVip.setVisibility(View.VISIBLE);
        } else {
            mHolder.mIvVip.setVisibility(View.GONE);
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_title)
        View mIvTitle;
        @BindView(R.id.iv_head)
        QMUIRadiusImageView mIvHead;
        @BindView(R.id.tv_nickname)
        TextView mTvNickname;
        @BindView(R.id.iv_vip)
        ImageView mIvVip;
        @BindView(R.id.ll_nickname)
        LinearLayout mLlNickname;
        @BindView(R.id.tv_location)
        TextView mTvLocation;
        @BindView(R.id.tv_receive)
        TextView mTvReceive;
        @BindView(R.id.tv_reject)
        TextView mTvReject;
        @BindView(R.id.cl_main)
        ConstraintLayout mClMain;
        /**
         * ButterKnife.bind fills each annotated field above from the view with the matching id
         * inside view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows a flash-chat card for one matched user, with avatar, nickname, age and distance, a
 * verified badge, an animated WaveView and a chat button that sends a greeting. The constructor
 * stores the payload, sets the window options and then calls setData to decode the payload's JSON
 * and fill the views. onViewCreated builds the ViewHolder, pads the layout below the status bar
 * and wires the chat and close clicks. setData reads mHolder, so the base constructor must have
 * created the content view and called onViewCreated before it runs.
 */
package com.cynotec.aegean.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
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
import com.cynotec.aegean.view.WaveView;
import com.cynotec.service.dto.CustomNotificationPopDto;
import com.cynotec.service.dto.FlashChatDto;
import com.cynotec.service.dto.LBSLocationType;
import com.cynotec.service.dto.enums.AuditStatusEnum;
import com.netease.nimlib.sdk.RequestCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class FlashChatPopL extends BaseCustomNotificationPop {

    private ViewHolder mHolder;
    private CustomNotificationPopDto popDto;
    FlashChatDto.MatchUserBean mMatchUserBean;

    public FlashChatPopL(Context context, CustomNotificationPopDto popDto) {
        super(context, popDto);
        this.popDto = popDto;
        // These options are applied before setData runs; with outside dismissal turned off, the
        // close icon is the dismiss path wired in this class.
        setAlignBackground(true);
        setOutSideTouchable(true);
        setOutSideDismiss(false);
        setClipChildren(false);
        setData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_flash_chat_l);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        // The status bar height is used as top padding on mClMain so the content starts below the
        // status bar.
        int stateH = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        mHolder = new ViewHolder(contentView);
        mHolder.mClMain.setPadding(0, stateH, 0, 0);
        // The chat click only sends the greeting and logs the outcome; the popup stays until the
        // close icon is tapped.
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
        if (popDto == null) {
            return;
        }
        FlashChatDto dto = GsonUtils.fromJson(popDto.getParamJson(), FlashChatDto.class);
        // An empty match list makes get(0) throw IndexOutOfBoundsException.
        mMatchUserBean = dto.getMatchUser().get(0);

        // The wave is started only when a payload is present; a null popDto returns earlier and
        // start is never called.
        mHolder.mViewTwo.start();

        Util.fromHtml(dto.getButtonText(), mHolder.mBtnChat);

        Util.fromHtml(mMatchUserBean.getNickName(), mHolder.mTvNickname);
        //XX岁/xx.xkm
        String dis = Util.calcdecimalOne(PositionTools.getDistance(LBSLocationType.getInstance().getLongitude(),
                LBSLocationType.getInstance().getLatitude(), mMatchUserBean.getLocation().get(0),
                mMatchUserBean.getLocation().get(1)));
        // Age and distance share one line: with age 25 and calcdecimalOne returning "3.2" it reads
        // 25岁/3.2km. The match's location list must hold two entries, read at indices 0 and 1
        // after the device's longitude and latitude.
        Util.fromHtml(mMatchUserBean.getAge() + "岁" + "/" + dis + "km", mHolder.mTvInfo);

        GlideUtil.getInstance().loadNormalImg(mMatchUserBean.getAvatar(), mHolder.mIvAvatar);


        // The null check avoids throwing on a missing status; only PASS shows the badge.
        if (mMatchUserBean.getVideoAuthStatus() != null && mMatchUserBean.getVideoAuthStatus().equals(AuditStatusEnum.PASS)) {
            mHolder.mIvVip.setVisibility(View.VISIBLE);
        } else {
            mHolder.mIvVip.setVisibility(View.GONE);
        }
    }

    static class ViewHolder {

        @BindView(R.id.ll_nickname)
        LinearLayout mLlNickname;
        @BindView(R.id.iv_close)
        ImageView mIvClose;
        @BindView(R.id.view_one)
        View mViewOne;
        @BindView(R.id.view_two)
        WaveView mViewTwo;
        @BindView(R.id.view_main)
        View mViewMain;
        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_nickname)
        TextView mTvNickname;
        @BindView(R.id.iv_vip)
        ImageView mIvVip;
        @BindView(R.id.tv_info)
        TextView mTvInfo;
        @BindView(R.id.btn_chat)
        Button mBtnChat;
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

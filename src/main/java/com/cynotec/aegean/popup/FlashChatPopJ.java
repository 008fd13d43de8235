/*
 * Builds a flash-chat card for one matched user, showing a title, nickname, distance from the
 * device, up to two profile labels, a verified badge and a chat button that sends a greeting. The
 * constructor saves the notification payload and calls setData, which decodes the payload's JSON
 * and fills the views. onViewCreated creates the ViewHolder and wires the button. setData writes
 * through mHolder, so it relies on the base constructor having already produced the content view
 * and called onViewCreated.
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

public class FlashChatPopJ extends BaseCustomNotificationPop {

    private ViewHolder mHolder;
    private CustomNotificationPopDto popDto;
    /**
     * First matched user from the payload; setData fills it and the chat button reads it on every
     * tap.
     */
    FlashChatDto.MatchUserBean mMatchUserBean;


    public FlashChatPopJ(Context context, CustomNotificationPopDto popDto) {
        super(context, popDto);
        this.popDto = popDto;
        setData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_flash_chat_j);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mHolder = new ViewHolder(contentView);

        // Only the chat button is wired here; its callback logs success, a failure code or an
        // exception message and leaves the popup showing.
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


    }

    private void setData() {
        if (popDto == null) {
            return;
        }
        FlashChatDto dto = GsonUtils.fromJson(popDto.getParamJson(), FlashChatDto.class);
        // The card presents a single user, and an empty match list makes get(0) throw
        // IndexOutOfBoundsException.
        mMatchUserBean = dto.getMatchUser().get(0);

        Util.fromHtml(dto.getButtonText(), mHolder.mBtnChat);
        Util.fromHtml(dto.getTitle(), mHolder.mTvTitle);

        Util.fromHtml(mMatchUserBean.getNickName(), mHolder.mTvNickname);
        //距离你***km
        String dis = "距离你" + Util.calcdecimalOne(PositionTools.getDistance(LBSLocationType.getInstance().getLongitude(),
                LBSLocationType.getInstance().getLatitude(), mMatchUserBean.getLocation().get(0),
                mMatchUserBean.getLocation().get(1))) + "km";
        // The distance pairs the device's longitude and latitude from LBSLocationType with entries
        // 0 and 1 of the match's location list, in that order, so that list needs at least two
        // entries; if calcdecimalOne returned "3.2", this label would read 距离你3.2km.
        Util.fromHtml(dis, mHolder.mTvLabel1);

        GlideUtil.getInstance().loadNormalImg(mMatchUserBean.getAvatar(), mHolder.mIvHead);

        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as a
        // color without the leading #, and the badge and labels below would then stay unset.
        mHolder.mClMain.setBackgroundColor(Color.parseColor(popDto.getBackgroundColor()));

        // The null check runs first so a missing status hides the badge instead of throwing; only
        // PASS shows it, and GONE takes it out of the layout rather than leaving a blank gap.
        if (mMatchUserBean.getVideoAuthStatus() != null && mMatchUserBean.getVideoAuthStatus().equals(AuditStatusEnum.PASS)) {
            mHolder.mIvVip.setVisibility(View.VISIBLE);
        } else {
            mHolder.mIvVip.setVisibility(View.GONE);
        }

        // Labels use the second and third label views because the first one holds the distance;
        // for "music,travel" both show, while null or an empty string hides both.
        if (TextUtils.isEmpty(mMatchUserBean.getLabels())) {
            mHolder.mTvLabel2.setVisibility(View.GONE);
            mHolder.mTvLabel3.setVisibility(View.GONE);
        } else {
            String[] label = mMatchUserBean.getLabels().split(",");
            // split drops trailing empty strings, so ",," gives length 0. "a" gives 1 and shows
            // it in the first view. "a,b,c" shows "a" and "b"; a third and later labels are never
            // shown.
            switch (label.length) {
                case 0:
                    mHolder.mTvLabel2.setVisibility(View.GONE);
                    mHolder.mTvLabel3.setVisibility(View.GONE);
                    break;
                case 1:
                    mHolder.mTvLabel2.setVisibility(View.VISIBLE);
                    mHolder.mTvLabel3.setVisibility(View.GONE);
                    mHolder.mTvLabel2.setText(label[0]);
                    break;
                default:
                    mHolder.mTvLabel2.setVisibility(View.VISIBLE);
                    mHolder.mTvLabel3.setVisibility(View.VISIBLE);
                    mHolder.mTvLabel2.setText(label[0]);
                    mHolder.mTvLabel3.setText(label[1]);
                    break;
            }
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
        @BindView(R.id.tv_label_1)
        TextView mTvLabel1;
        @BindView(R.id.tv_label_2)
        TextView mTvLabel2;
        @BindView(R.id.tv_label_3)
        TextView mTvLabel3;
        @BindView(R.id.ll_label)
        LinearLayout mLlLabel;
        @BindView(R.id.btn_chat)
        Button mBtnChat;
        @BindView(R.id.cl_main)
        ConstraintLayout mClMain;

        /**
         * ButterKnife.bind resolves FlashChatPopJ$ViewHolder_ViewBinding and runs it against view
         * to fill the fields above.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

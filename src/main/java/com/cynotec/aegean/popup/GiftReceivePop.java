package com.cynotec.aegean.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.dto.CustomNotificationPopDto;
import com.cynotec.service.dto.GiftNoticeDto;
import com.cynotec.service.dto.GiftPopDto;

/**
 * 收到礼物弹窗（giftReceivePop）：
 * 逐行列出 GiftPopDto.giftNotices 中谁送了什么礼物，按钮文字为 GiftPopDto.close，按钮和关闭图标都关闭弹窗。
 */
public class GiftReceivePop extends BaseCustomNotificationPop {
    private CustomNotificationPopDto popDto;
    private ViewHolder mHolder;

    public GiftReceivePop(Context context, CustomNotificationPopDto popDto) {
        super(context, popDto);
        this.popDto = popDto;
        // setData 用到 mHolder，它已在 super(...) 内的 onViewCreated 中创建
        setData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_custom_notice);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mHolder = new ViewHolder(contentView);
        mHolder.mBtnChat.setOnClickListener(v -> dismiss());
        mHolder.mIvClose.setOnClickListener(v -> dismiss());
    }

    private void setData() {
        if (popDto == null) {
            return;
        }
        GiftPopDto dto = GsonUtils.fromJson(popDto.getParamJson(), GiftPopDto.class);
        mHolder.mTvTitle.setText(R.string.widgets_gift_receive_title);
        StringBuilder sb = new StringBuilder();
        if (dto.getGiftNotices() != null) {
            for (GiftNoticeDto notice : dto.getGiftNotices()) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(getContext().getString(R.string.widgets_gift_receive_item, notice.getNickName(), notice.getGiftName()));
            }
        }
        mHolder.mTvContent.setText(sb);
        Util.fromHtml(dto.getClose(), mHolder.mBtnChat);
    }

    static class ViewHolder {
        ImageView mIvClose;
        TextView mTvTitle;
        TextView mTvContent;
        Button mBtnChat;

        ViewHolder(View view) {
            mIvClose = view.findViewById(R.id.iv_close);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvContent = view.findViewById(R.id.tv_content);
            mBtnChat = view.findViewById(R.id.btn_chat);
        }
    }
}

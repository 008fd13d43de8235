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
import com.cynotec.service.dto.ReplyDto;

/**
 * 回复弹窗-屏蔽（replyPopC）：
 * 对方已屏蔽的提示，显示 ReplyDto 的标题和按钮文字，按钮和关闭图标都关闭弹窗。
 */
public class ReplyPopC extends BaseCustomNotificationPop {
    private CustomNotificationPopDto popDto;
    private ViewHolder mHolder;

    public ReplyPopC(Context context, CustomNotificationPopDto popDto) {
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
        ReplyDto dto = GsonUtils.fromJson(popDto.getParamJson(), ReplyDto.class);
        Util.fromHtml(dto.getTitle(), mHolder.mTvTitle);
        mHolder.mTvContent.setVisibility(View.GONE);
        Util.fromHtml(dto.getButtonText(), mHolder.mBtnChat);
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

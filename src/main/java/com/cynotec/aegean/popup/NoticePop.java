/*
 * Base for notice popups that share one layout and differ only in how they fill it. The base
 * constructor creates the content view, and onViewCreated then fetches four views and makes the
 * button and the close icon dismiss. Only after super(...) returns does the constructor hand
 * popDto's parameter JSON to the subclass's setData. A null popDto skips setData, leaving the
 * layout's own texts.
 */
package com.cynotec.aegean.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotec.aegean.R;
import com.cynotec.service.dto.CustomNotificationPopDto;

/**
 * 通知提示弹窗（pop_custom_notice）：标题、内容和一个按钮，按钮和关闭图标都关闭弹窗。
 * 子类从 paramJson 填入内容。
 */
abstract class NoticePop extends BaseCustomNotificationPop {
    /**
     * These fields have no initializers, so the values assigned while super(...) runs are not
     * overwritten when this class's fields are initialized.
     */
    ImageView mIvClose;
    TextView mTvTitle;
    TextView mTvContent;
    Button mBtnChat;

    NoticePop(Context context, CustomNotificationPopDto popDto) {
        super(context, popDto);
        // 视图已在 super(...) 内的 onViewCreated 中取到
        if (popDto != null) {
            setData(popDto.getParamJson());
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_custom_notice);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        mIvClose = contentView.findViewById(R.id.iv_close);
        mTvTitle = contentView.findViewById(R.id.tv_title);
        mTvContent = contentView.findViewById(R.id.tv_content);
        mBtnChat = contentView.findViewById(R.id.btn_chat);
        mBtnChat.setOnClickListener(v -> dismiss());
        mIvClose.setOnClickListener(v -> dismiss());
    }

    /**
     * Receives the raw paramJson; each subclass parses it into its own DTO and writes mTvTitle,
     * mTvContent and mBtnChat.
     */
    abstract void setData(String paramJson);
}

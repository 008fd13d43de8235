/*
 * Binds string labels into rows of a layout chosen by the caller, which must contain tv_label. One
 * shared background resource can optionally be applied to every label.
 */
package com.cynotec.aegean.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;

/**
 * 资料页的标签条：每个标签一个小块，背景由 setBackgroundRes 指定。
 */
public class UserInfoLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int mBackgroundRes;

    public UserInfoLabelAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setBackgroundRes(int backgroundRes) {
        this.mBackgroundRes = backgroundRes;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_label, item);
        // 0 means no background was set, so the layout's own background stays.
        if (mBackgroundRes != 0) {
            helper.setBackgroundResource(R.id.tv_label, mBackgroundRes);
        }
    }
}

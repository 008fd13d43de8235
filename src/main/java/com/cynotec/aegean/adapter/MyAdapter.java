/*
 * Binds each MyItemDto's text and icon into a row of the given layout, which must contain
 * tv_content and iv_icon.
 */
package com.cynotec.aegean.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;
import com.cynotec.aegean.dto.MyItemDto;
import com.cynotec.aegean.util.GlideUtil;

import java.util.List;

public class MyAdapter extends BaseQuickAdapter<MyItemDto, BaseViewHolder> {
    public MyAdapter(int id, @Nullable List<MyItemDto> data) {
        super(id, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyItemDto item) {
        helper.setText(R.id.tv_content, item.getContent());
        GlideUtil.getInstance().loadNormalImg(item.getIcon(), helper.getView(R.id.iv_icon));
    }
}

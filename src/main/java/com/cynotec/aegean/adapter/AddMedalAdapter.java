/*
 * Binds each label entity to an item_add_medal row showing its name, and turns a row tap into a
 * callback carrying that name. The click handler is installed once in the constructor but reads
 * mLisenter only when a tap arrives.
 */
package com.cynotec.aegean.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;
import com.cynotec.service.dto.LabelResponseEntity;

import java.util.List;

/**
 * 话题列表，点一行把该话题名称交给 OnSelectChangeLisenter。
 */
public class AddMedalAdapter extends BaseQuickAdapter<LabelResponseEntity, BaseViewHolder> {

    private OnSelectChangeLisenter mLisenter;

    public AddMedalAdapter(@Nullable List<LabelResponseEntity> data) {
        super(R.layout.item_add_medal, data);
        setOnItemClickListener((adapter, view, position) -> {
            // A tap before any listener is set is dropped, and a listener set later takes effect
            // without rebinding rows.
            if (mLisenter != null) {
                mLisenter.onSelectChange(getItem(position).getLabelName());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelResponseEntity item) {
        helper.setText(R.id.tv_medal_name, item.getLabelName());
    }

    public void setOnSelectChangeLisenter(OnSelectChangeLisenter lisenter) {
        this.mLisenter = lisenter;
    }

    public interface OnSelectChangeLisenter {
        void onSelectChange(String s);
    }
}

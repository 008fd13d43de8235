/*
 * Fills thumbnail strip cells with center-cropped images, showing a loading placeholder while they
 * load and an error drawable on failure, with Glide's animation turned off. The URL given to the
 * constructor is kept in a field.
 */
package com.cynotec.aegean.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;
import com.cynotec.service.dto.ShowFodderDto;

import java.util.List;

public class HomeChildBottomAdapter extends BaseQuickAdapter<ShowFodderDto, BaseViewHolder> {

    private String showFodderUrl;

    public HomeChildBottomAdapter(int id, @Nullable List<ShowFodderDto> data, String showFodderUrl) {
        super(id, data);
        this.showFodderUrl = showFodderUrl;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowFodderDto item) {
        Glide.with(getContext())
                .load(item.getFodderUrl())
                .placeholder(R.drawable.ic_image_loading)
                .error(R.drawable.ic_error)
                .dontAnimate()
                .centerCrop()//预览图片居中切割
                .into((ImageView) helper.getView(R.id.iv_photo));
    }

    @Override
    public long getItemId(int position) {
        // HomeAdapter turns on stable ids for this adapter, and the ids come straight from the
        // base adapter.
        return super.getItemId(position);
    }
}

/*
 * Binds photo URLs to the horizontal image strip, one image view per URL.
 */
package com.cynotec.aegean.ui.uikit.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;

import java.util.List;

/**
 * 聊天页头部对方资料卡片里的照片（横向）
 */
public class ImageTopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageTopAdapter(List<String> data) {
        super(R.layout.im_item_top_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        ImageView imageView = helper.getView(R.id.iv_im_top_image);
        // A Glide request tied to the view clears any earlier request on that recycled view before
        // loading the new URL.
        Glide.with(imageView).load(url).into(imageView);
    }
}

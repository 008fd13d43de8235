/*
 * Binds gift items to cells. A single flag for the whole list swaps every price for the first-gift
 * label.
 */
package com.cynotec.aegean.ui.uikit.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;
import com.cynotec.service.dto.GiftVoDto;

import java.util.List;

/**
 * 礼物列表项：图片、名称、价格；“更多”项只显示更多。还没送过礼物的用户看到“首送”而不是价格
 */
public class GiftSendAdapter extends BaseQuickAdapter<GiftVoDto, BaseViewHolder> {
    /**
     * Starts true, so prices show until a caller sets it to false; every set redraws all cells.
     */
    private boolean hadSend = true;

    public GiftSendAdapter(List<GiftVoDto> data) {
        super(R.layout.im_item_gift, data);
    }

    public void setHadSend(boolean hadSend) {
        this.hadSend = hadSend;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftVoDto item) {
        ImageView ivGift = helper.getView(R.id.iv_im_gift_img);
        if (item.isMoreButtonBean()) {
            ivGift.setImageResource(R.drawable.icon_action_gift_big);
            helper.setText(R.id.tv_im_gift_name, "更多");
            // Cells are recycled, so the more-button branch must clear any price text a gift cell
            // left behind.
            helper.setText(R.id.tv_im_gift_price, "");
            return;
        }
        Glide.with(ivGift).load(item.getGiftImg()).into(ivGift);
        helper.setText(R.id.tv_im_gift_name, item.getGiftName());
        // A price of 10 shows as 10约币; a null price shows nothing.
        String price = item.getPrice() == null ? "" : item.getPrice() + "约币";
        helper.setText(R.id.tv_im_gift_price, hadSend ? price : "首送");
    }
}

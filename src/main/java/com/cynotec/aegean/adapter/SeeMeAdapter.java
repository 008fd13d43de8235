/*
 * Binds ListUserDto rows with a nickname, an avatar, a view-count line and a badge shown only when
 * getPraise is true. Rows are non-recyclable and report their position as both view type and id,
 * so holders are never shared between positions.
 */
package com.cynotec.aegean.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;
import com.cynotec.service.dto.ListUserDto;

import java.util.List;

public class SeeMeAdapter extends BaseQuickAdapter<ListUserDto, BaseViewHolder> {
    public SeeMeAdapter(int id, @Nullable List<ListUserDto> data) {
        super(id, data);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the position and not the user.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position means each row gets its own holder.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListUserDto item) {
        helper.setIsRecyclable(false);
        // The praise badge is visible only when getPraise returns true.
        if (item.getPraise()) {
            helper.setGone(R.id.tv_item_see_me_prise, false);
        } else {
            helper.setGone(R.id.tv_item_see_me_prise, true);
        }

        // A watch count of 3 gives "看过你3次".
        helper.setText(R.id.tv_item_see_me_count, "看过你" + item.getWatchCount() + "次");
        helper.setText(R.id.tv_item_see_me_desc, item.getNickName());
        ImageView imageView = helper.getView(R.id.iv_item_see_me_avatar);
        Glide.with(getContext()).load(item.getAvatar())
                .into(imageView);
    }
}

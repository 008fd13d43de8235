/*
 * Binds matched users into rows that show an HTML-rendered nickname, age with distance, an avatar,
 * and a checkbox. The checkbox writes its state back into the item, so the caller can read
 * selections from the data list.
 */
package com.cynotec.aegean.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cynotec.aegean.R;
import com.cynotec.aegean.util.GlideUtil;
import com.cynotec.aegean.util.PositionTools;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.dto.FlashChatDto;
import com.cynotec.service.dto.LBSLocationType;

import java.util.List;

public class FlashPopDAdapter extends BaseQuickAdapter<FlashChatDto.MatchUserBean, BaseViewHolder> {
    public FlashPopDAdapter(@Nullable List<FlashChatDto.MatchUserBean> data) {
        super(R.layout.item_flash_pop_d, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlashChatDto.MatchUserBean item) {
//        昵称
        Util.fromHtml(item.getNickName(), helper.getView(R.id.tv_nickname));
//        详细信息
        String distance = Util.calcdecimalOne(PositionTools.getDistance(LBSLocationType.getInstance().getLongitude(), LBSLocationType.getInstance().getLatitude(), item.getLocation().get(0), item.getLocation().get(1)));
        // With age 25 and distance text "3.4", the row reads "25岁/3.4km".
        helper.setText(R.id.tv_info, item.getAge() + "岁/" + distance + "km");
//        头像
        GlideUtil.getInstance().loadNormalImg(item.getAvatar(), helper.getView(R.id.iv_head));
//        标识
        CheckBox checkBox = helper.getView(R.id.cb);
        // A reused row first shows this item's flag, with the previous item's listener removed.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isCheck());
        // Each change is stored on the item, so a rebind restores the box from item.isCheck() and
        // the selection survives scrolling.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setCheck(isChecked);
        });
    }
}

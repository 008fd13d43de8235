/*
 * Supplies image rows built in code for a RecyclerView. onCreateViewHolder makes one ImageView per
 * holder with a fixed size and margins, and onBindViewHolder only swaps the drawable. A recycled
 * holder therefore needs no other reset.
 */
package com.cynotec.aegean.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.cynotec.aegean.R;

/**
 * 欢迎页/登录页背景中无限循环的图片列表。条目数取 Integer.MAX_VALUE，
 * 第 position 条显示第 position % 图片数 张图，配合 ScollLinearLayoutManager 一直慢速滚动。
 */
public class FirstEnterAdapter extends RecyclerView.Adapter<FirstEnterAdapter.ViewHolder> {

    private static final int[] IMAGES = {R.drawable.widgets_first_enter_1, R.drawable.widgets_first_enter_2,
            R.drawable.widgets_first_enter_3};

    private final Context mContext;

    public FirstEnterAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Width fills the list and height is fixed at 200dp. Margins of 16dp at the sides and 8dp
        // at top and bottom leave 16dp between consecutive images, because the two adjacent 8dp
        // margins add up.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(200));
        lp.setMargins(ConvertUtils.dp2px(16), ConvertUtils.dp2px(8), ConvertUtils.dp2px(16), ConvertUtils.dp2px(8));
        imageView.setLayoutParams(lp);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position 4 gives 4 % 3 = 1, the second drawable. Positions are never negative, so the
        // index always stays between 0 and 2.
        holder.mImageView.setImageResource(IMAGES[position % IMAGES.length]);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        ViewHolder(ImageView itemView) {
            super(itemView);
            mImageView = itemView;
        }
    }
}

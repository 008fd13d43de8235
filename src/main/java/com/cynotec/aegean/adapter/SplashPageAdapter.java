/*
 * Feeds a ViewPager with ImageViews built in code. instantiateItem adds one full-size view per
 * page to the container and returns that same view as the page key. destroyItem removes it, and
 * isViewFromObject matches by identity, so the page object and its view are one instance.
 */
package com.cynotec.aegean.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cynotec.aegean.util.GlideUtil;

import java.util.List;

/**
 * 启动引导页：每个 doorPage 地址一页图片，最后再多一页空白页。
 * SplashPageActivity 在翻到这最后一页（position == doorPages.size()）时进入欢迎页。
 */
public class SplashPageAdapter extends PagerAdapter {

    private final List<String> mDoorPages;
    private final Context mContext;

    public SplashPageAdapter(List<String> doorPages, Context context) {
        this.mDoorPages = doorPages;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // One page more than there are addresses: 3 addresses give a count of 4, and an empty list
        // still yields one blank page.
        return mDoorPages.size() + 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The extra final page loads nothing and stays an empty image.
        if (position < mDoorPages.size()) {
            GlideUtil.getInstance().loadNormalImg(mDoorPages.get(position), imageView);
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

/*
 * Slows smooth scrolling of a linear list to a fixed pace. Each smoothScrollToPosition call builds
 * a fresh LinearSmoothScroller, whose time per pixel comes from MILLISECONDS_PER_PX, and hands it
 * to startSmoothScroll.
 */
package com.cynotec.aegean.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 匀速慢速滚动的 LayoutManager。配合 smoothScrollToPosition 一个很远的位置，列表会一直缓慢滚动。
 */
public class ScollLinearLayoutManager extends LinearLayoutManager {

    /**
     * 每像素滚动耗时（毫秒），数值越大越慢
     */
    private static final float MILLISECONDS_PER_PX = 8f;

    public ScollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Dividing by density makes the pace 8 ms per dp on any screen; at density 3.0
                // each physical pixel takes about 2.67 ms.
                return MILLISECONDS_PER_PX / displayMetrics.density;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}

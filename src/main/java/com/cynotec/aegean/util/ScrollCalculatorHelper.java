/*
 * Chooses which list video plays once scrolling stops. onScroll only stores how many rows are on
 * screen; onScrollStateChanged acts on idle by scanning those rows for the player view with id
 * playId and starting the first whose vertical centre lies in the screen window. If no row
 * qualifies, every video is released and the row that was playing is rebound.
 */
package com.cynotec.aegean.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotec.aegean.gsy.GSYExoSubTitleVideoManager;
import com.cynotec.aegean.gsy.GSYExoSubTitleVideoView;

/**
 * 列表视频自动播放：滚动停止时，播放中心落在[rangeTop, rangeBottom]（屏幕坐标）内的第一个视频；
 * 窗口内没有视频时停止正在播放的视频
 */
public class ScrollCalculatorHelper {
    /**
     * View id searched for inside each row to find its player.
     */
    private final int playId;
    /**
     * rangeTop and rangeBottom are screen y coordinates, both ends included.
     */
    private final int rangeTop;
    private final int rangeBottom;
    private int visibleCount = 0;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    /**
     * Only remembers which rows are on screen; playback changes once the list comes to rest.
     */
    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        visibleCount = visibleItemCount;
    }

    private void playVideo(RecyclerView view) {
        if (view == null) {
            return;
        }
        // visibleCount is last - first, so the rows on screen are children 0..visibleCount.
        int count = Math.min(view.getChildCount(), visibleCount + 1);
        // Children are scanned from the top, so the highest qualifying player wins.
        for (int i = 0; i < count; i++) {
            View player = view.getChildAt(i).findViewById(playId);
            if (player instanceof GSYExoSubTitleVideoView && player.getVisibility() == View.VISIBLE
                    && isInRange(player)) {
                GSYExoSubTitleVideoView videoView = (GSYExoSubTitleVideoView) player;
                // Only a player in its normal state is started; one already playing or paused
                // keeps its state, and the scan still ends there.
                if (videoView.getCurrentState() == GSYExoSubTitleVideoView.CURRENT_STATE_NORMAL) {
                    videoView.startPlayLogic();
                }
                return;
            }
        }
        // Reached only when no row on screen qualifies; a position below zero means nothing is
        // playing, so nothing is released.
        int playPosition = GSYExoSubTitleVideoManager.instance().getPlayPosition();
        if (playPosition >= 0) {
            GSYExoSubTitleVideoManager.releaseAllVideos();
            if (view.getAdapter() != null) {
                // Rebinding the row lets its adapter reset the player view after the release.
                view.getAdapter().notifyItemChanged(playPosition);
            }
        }
    }

    private boolean isInRange(View player) {
        int[] location = new int[2];
        player.getLocationOnScreen(location);
        // Example: top at y=400 and height 200 give a centre of 500, which is in range for the
        // window 300..900.
        int center = location[1] + player.getHeight() / 2;
        return center >= rangeTop && center <= rangeBottom;
    }
}

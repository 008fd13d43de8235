/*
 * Holds one lazily created manager for the whole process. The player view returns it from
 * getGSYVideoManager, and the static helpers query or release whatever player it currently holds.
 */
package com.cynotec.aegean.gsy;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 动态列表视频的播放管理（单例），同一时间只有一个 GSYExoSubTitleVideoView 在播放
 */
public class GSYExoSubTitleVideoManager extends GSYVideoBaseManager {

    private static GSYExoSubTitleVideoManager videoManager;

    private GSYExoSubTitleVideoManager() {
    }

    /**
     * synchronized so that two threads making the first call cannot create two managers.
     */
    public static synchronized GSYExoSubTitleVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYExoSubTitleVideoManager();
        }
        return videoManager;
    }

    /**
     * 当前播放的视频是否在该页面全屏
     */
    public static boolean isFullState(Activity activity) {
        GSYBaseVideoPlayer player = instance().getPlayer();
        // False when no player is held, when the player belongs to another activity, or when it is
        // not fullscreen.
        return player != null && player.getContext() == activity && player.isIfCurrentIsFullscreen();
    }

    /**
     * 停止并释放当前播放的视频
     */
    public static void releaseAllVideos() {
        instance().releaseMediaPlayer();
    }
}

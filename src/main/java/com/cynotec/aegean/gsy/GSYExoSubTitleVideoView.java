/*
 * Player view that returns the shared GSYExoSubTitleVideoManager singleton from
 * getGSYVideoManager, so every instance goes through one playback manager.
 */
package com.cynotec.aegean.gsy;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 动态列表里的视频播放器，通过 GSYExoSubTitleVideoManager 播放
 */
public class GSYExoSubTitleVideoView extends StandardGSYVideoPlayer {

    public GSYExoSubTitleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public GSYVideoBaseManager getGSYVideoManager() {
        return GSYExoSubTitleVideoManager.instance();
    }
}

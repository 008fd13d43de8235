// Stand-in for com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer (GSYVideoPlayer, not served by any
// registry): a player view with its URL, play tag, list position and state (normal or playing).
// Playing registers it with its manager; no media is decoded.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;

    private String url;
    private String playTag = "";
    private int playPosition = -1;
    private int currentState = CURRENT_STATE_NORMAL;

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The manager this kind of player plays through. */
    public abstract GSYVideoBaseManager getGSYVideoManager();

    public void setUp(String url) {
        this.url = url;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        getGSYVideoManager().setPlayer(this);
        setState(CURRENT_STATE_PLAYING);
    }

    /** This stand-in has no full-screen mode. */
    public boolean isIfCurrentIsFullscreen() {
        return false;
    }

    /** Called by the manager when this player stops being the one it plays. */
    public void onReleased() {
        setState(CURRENT_STATE_NORMAL);
    }

    private void setState(int state) {
        currentState = state;
        onStateChanged(state);
    }

    protected void onStateChanged(int state) {
    }
}

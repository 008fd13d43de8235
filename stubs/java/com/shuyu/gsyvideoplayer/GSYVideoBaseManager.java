// Stand-in for com.shuyu.gsyvideoplayer.GSYVideoBaseManager (GSYVideoPlayer, not served by any registry):
// a manager owns at most one playing player and remembers its play tag and list position; starting
// another player or releasing puts the previous one back to its idle state. No media is decoded.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoBaseManager {

    private GSYBaseVideoPlayer player;
    private int playPosition = -1;
    private String playTag = "";

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public GSYBaseVideoPlayer getPlayer() {
        return player;
    }

    public void setPlayer(GSYBaseVideoPlayer next) {
        if (player != null && player != next) {
            player.onReleased();
        }
        player = next;
        playPosition = next.getPlayPosition();
        playTag = next.getPlayTag();
    }

    public void releaseMediaPlayer() {
        if (player != null) {
            player.onReleased();
        }
        player = null;
        playPosition = -1;
        playTag = "";
    }
}

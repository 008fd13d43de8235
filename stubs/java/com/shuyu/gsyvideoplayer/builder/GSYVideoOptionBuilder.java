// Stand-in for com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder (GSYVideoPlayer, not served by any
// registry): collects a player's options and applies them with build(player).
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {

    private String url;
    private String playTag = "";
    private View thumbImageView;
    private int playPosition = -1;

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        this.playTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setThumbImageView(View thumbImageView) {
        this.thumbImageView = thumbImageView;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    /** No media plays here, so there is nothing to loop. */
    public GSYVideoOptionBuilder setLooping(boolean looping) {
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setUp(url);
        player.setPlayTag(playTag);
        player.setPlayPosition(playPosition);
        if (thumbImageView != null) {
            player.setThumbImageView(thumbImageView);
        }
    }
}

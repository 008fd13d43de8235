// Stand-in for com.shuyu.gsyvideoplayer.utils.GSYVideoType (GSYVideoPlayer, not served by any registry):
// the show type (how the picture fills its view) shared by every player.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    /** No picture is drawn here, so the show type has nothing to act on. */
    public static void setShowType(int type) {
    }
}

/*
 * Holds no state, and releaseResources does nothing, so it may be called any number of times.
 */
package com.cynotec.aegean.ui.uikit;

/**
 * 礼物动画。聊天页只在销毁时释放它；本应用没有播放礼物动画的入口（NimMessageFragment从不创建它），
 * 所以没有要释放的资源。
 */
public class GiftAnimHelper {

    public void releaseResources() {
    }
}

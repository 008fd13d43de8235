/*
 * A gesture layer over a card that turns taps into callbacks. A GestureDetector receives every
 * touch; a single tap is reported only after the double-tap timeout passes, so a double tap never
 * also counts as play/pause. On a double tap a red heart TextView is added at the tap point and
 * animated with scale, rise and fade before removal.
 */
package com.cynotec.aegean.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 卡片上的点击层：单击回调播放/暂停监听，双击回调点赞监听，并在双击处飘出一颗心。
 * 飘出的心是本控件的子 View，动画结束后移除；列表复用时 HomeAdapter 会清掉残留的子 View。
 */
public class LikeView extends RelativeLayout {

    /**
     * Passed to setTextSize, whose default unit is sp.
     */
    private static final int HEART_SIZE_SP = 60;

    private OnLikeListener mOnLikeListener;
    private OnPlayPauseListener mOnPlayPauseListener;
    private final GestureDetector mGestureDetector;

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here makes the view keep the rest of the gesture, without which
                // taps would not be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnPlayPauseListener != null) {
                    mOnPlayPauseListener.onPlayOrPause();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The heart is drawn even when no like listener is set.
                addHeart(e.getX(), e.getY());
                if (mOnLikeListener != null) {
                    mOnLikeListener.onLikeListener();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and its result decides whether this view consumes the
        // event.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * 在 (x, y) 处加一颗心，放大、上飘、淡出后移除
     */
    private void addHeart(float x, float y) {
        TextView heart = new TextView(getContext());
        heart.setText("♥");
        heart.setTextColor(Color.RED);
        heart.setTextSize(HEART_SIZE_SP);
        // Measured before layout so the heart can be centred on the tap. Example: a tap at (300,
        // 500) with a 120x140 heart gives margins 240 and 430.
        heart.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) x - heart.getMeasuredWidth() / 2;
        params.topMargin = (int) y - heart.getMeasuredHeight() / 2;
        addView(heart, params);

        AnimatorSet set = new AnimatorSet();
        // Grows from 0.6 to 1.2 times, rises by its own height and fades out, all over the same
        // 800 ms.
        set.playTogether(ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.6f, 1.2f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.6f, 1.2f),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0f, -heart.getMeasuredHeight()),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f));
        set.setDuration(800);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs if the animation is cancelled, so the heart is removed in either case.
                removeView(heart);
            }
        });
        set.start();
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.mOnLikeListener = listener;
    }

    public void setOnPlayPauseListener(OnPlayPauseListener listener) {
        this.mOnPlayPauseListener = listener;
    }

    /**
     * 双击点赞
     */
    public interface OnLikeListener {
        void onLikeListener();
    }

    /**
     * 单击播放/暂停
     */
    public interface OnPlayPauseListener {
        void onPlayOrPause();
    }
}

/*
 * Draws WAVE_COUNT concentric filled circles that grow from the center and fade as they grow. One
 * endlessly repeating linear animator drives them, storing its progress and redrawing each frame.
 * mStarted remembers that start() was called, so attaching to a window restarts the animation;
 * detaching cancels it.
 */
package com.cynotec.aegean.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 水波纹：从中心向外不断扩散并渐隐的圆环。start() 开始动画，重复调用不会叠加；
 * 离开窗口时暂停，回到窗口时继续。
 */
public class WaveView extends View {

    /**
     * 同时存在的波纹数
     */
    private static final int WAVE_COUNT = 3;
    private static final long DURATION = 2000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    /**
     * Set only by start(); without it, a view attached before start() would begin animating on its
     * own.
     */
    private boolean mStarted;
    /**
     * 动画进度 0~1
     */
    private float mProgress;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void start() {
        mStarted = true;
        // The isStarted check keeps repeated calls from restarting the cycle from zero.
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted && !mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Using half the shorter side keeps the largest circle inside the view.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < WAVE_COUNT; i++) {
            // 各波纹错开 1/WAVE_COUNT 周期，越外越淡
            float fraction = (mProgress + (float) i / WAVE_COUNT) % 1f;
            // With progress 0.5 and i = 2, fraction is 0.167, alpha 106 and radius 0.167 of the
            // maximum; alpha reaches 0 as a circle reaches full size.
            mPaint.setAlpha((int) (128 * (1f - fraction)));
            canvas.drawCircle(cx, cy, maxRadius * fraction, mPaint);
        }
    }
}

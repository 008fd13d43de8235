/*
 * Draws a row of circular avatars whose bitmaps Glide loads into a map keyed by url, so onDraw
 * paints a gray circle until each one arrives. Once startLooperAvatar is called, a runnable
 * repeats every LOOP_INTERVAL and, when there are more images than fit, animates mShift from 0 to
 * 1 over SHIFT_DURATION. onDraw shifts every avatar left by mShift steps, fading the first out and
 * an extra one in on the right. The animation's last frame rotates the list and resets mShift.
 * Detaching cancels the posts and the animation; attaching restarts them if looping was on.
 */
package com.cynotec.aegean.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一排圆形头像（最多显示 MAX_SHOW 个，以宽度放得下为限，间隔 dividerWidth，带描边）。
 * startLooperAvatar() 后每隔 LOOP_INTERVAL 毫秒整体左移一位：第一个淡出，下一个头像从右侧淡入。
 */
public class RotateAvatarView extends View {

    private static final int MAX_SHOW = 3;
    private static final long LOOP_INTERVAL = 2000;
    private static final long SHIFT_DURATION = 500;

    /**
     * Radius, divider and border width are in pixels.
     */
    private int mCircleRadius;
    private int mDividerWidth;
    private int mBorderColor = Color.WHITE;
    private int mBorderWidth;
    private final List<String> mImages = new ArrayList<>();
    /**
     * Kept across setImagesList calls, so urls already loaded are not fetched again.
     */
    private final Map<String, Bitmap> mBitmaps = new HashMap<>();

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /**
     * Remembered so onAttachedToWindow can resume the loop after the view is reattached.
     */
    private boolean mLooping;
    /**
     * 左移进度 0~1
     */
    private float mShift;
    private ValueAnimator mShiftAnimator;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // With no hidden avatar there is nothing to bring in, so this run only reschedules.
            if (mImages.size() > visibleCount()) {
                mShiftAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(SHIFT_DURATION);
                mShiftAnimator.addUpdateListener(animation -> {
                    mShift = (float) animation.getAnimatedValue();
                    // On the last frame the first url moves to the end and the shift resets. After
                    // rotation each avatar sits where the full shift had put it, so the picture
                    // does not jump.
                    if (animation.getAnimatedFraction() >= 1f) {
                        // 移动完成：第一个头像移到队尾
                        Collections.rotate(mImages, -1);
                        mShift = 0f;
                    }
                    invalidate();
                });
                mShiftAnimator.start();
            }
            // Scheduled from the start of each run, so a 500 ms shift begins every 2000 ms.
            postDelayed(this, LOOP_INTERVAL);
        }
    };

    public RotateAvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mFillPaint.setColor(Color.LTGRAY);
        // Stroke only, so the border rings the avatar without covering it.
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCircleRadius(int circleRadius) {
        this.mCircleRadius = circleRadius;
        requestLayout();
    }

    public void setDividerWidth(int dividerWidth) {
        this.mDividerWidth = dividerWidth;
        requestLayout();
    }

    public void setBorderColor(int borderColor) {
        this.mBorderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.mBorderWidth = borderWidth;
        invalidate();
    }

    /**
     * 设置头像地址并开始加载图片
     */
    public void setImagesList(List<String> images) {
        // Cancelling skips the final-frame rotation, and mShift is reset below so the new list
        // starts at rest.
        if (mShiftAnimator != null) {
            mShiftAnimator.cancel();
        }
        mImages.clear();
        mImages.addAll(images);
        mShift = 0f;
        for (String url : images) {
            if (mBitmaps.containsKey(url)) {
                continue;
            }
            Glide.with(this).asBitmap().load(url).circleCrop()
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Stored by url and redrawn, so a late bitmap replaces its gray
                            // circle.
                            mBitmaps.put(url, resource);
                            invalidate();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // When Glide clears the target the bitmap is dropped, and that avatar
                            // is drawn gray again.
                            mBitmaps.remove(url);
                        }
                    });
        }
        // Layout is requested because the measured width depends on the image count.
        requestLayout();
        invalidate();
    }

    public void startLooperAvatar() {
        mLooping = true;
        // Removing the pending post first keeps repeated calls from running two loops at once.
        removeCallbacks(mLoopRunnable);
        postDelayed(mLoopRunnable, LOOP_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLooping) {
            startLooperAvatar();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mLoopRunnable);
        if (mShiftAnimator != null) {
            mShiftAnimator.cancel();
        }
    }

    private int step() {
        // Distance between neighbouring centres: radius 20 and divider 8 give 48.
        return mCircleRadius * 2 + mDividerWidth;
    }

    /**
     * 显示的头像数：不超过 MAX_SHOW，也不超过控件宽度放得下的个数（至少 1 个）
     */
    private int visibleCount() {
        // One divider is added back because the last avatar has no gap after it. Example: width
        // 200, no padding, step 48: (200+8)/48 = 4, which MAX_SHOW then caps at 3.
        int available = getWidth() - getPaddingLeft() - getPaddingRight() + mDividerWidth;
        // With a zero step nothing limits the count, so MAX_SHOW is used.
        int fit = step() > 0 ? Math.max(1, available / step()) : MAX_SHOW;
        return Math.min(mImages.size(), Math.min(MAX_SHOW, fit));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = Math.min(mImages.size(), MAX_SHOW);
        // Three avatars with step 48 and divider 8 need 3*48-8 = 136 px.
        int width = count == 0 ? 0 : count * step() - mDividerWidth;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mCircleRadius * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = visibleCount();
        // 移动中多画一个从右侧进入的头像
        int drawCount = mShift > 0f ? count + 1 : count;
        float cy = getPaddingTop() + mCircleRadius;
        for (int i = 0; i < drawCount; i++) {
            // Example: i=1 with mShift 0.5 puts the centre at padding + radius + 24 for a step of
            // 48.
            float cx = getPaddingLeft() + mCircleRadius + (i - mShift) * step();
            int alpha = 255;
            // The first avatar fades out as the row shifts. The extra one at index count fades in,
            // and it is only reached while mShift is above 0.
            if (mShift > 0f && i == 0) {
                alpha = (int) (255 * (1f - mShift));
            } else if (i == count) {
                alpha = (int) (255 * mShift);
            }
            // The modulo keeps the index in range for the extra avatar when it wraps past the end
            // of the list.
            drawAvatar(canvas, mImages.get(i % mImages.size()), cx, cy, alpha);
        }
    }

    private void drawAvatar(Canvas canvas, String url, float cx, float cy, int alpha) {
        mRect.set(cx - mCircleRadius, cy - mCircleRadius, cx + mCircleRadius, cy + mCircleRadius);
        Bitmap bitmap = mBitmaps.get(url);
        if (bitmap != null) {
            mBitmapPaint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, null, mRect, mBitmapPaint);
        } else {
            mFillPaint.setAlpha(alpha);
            canvas.drawCircle(cx, cy, mCircleRadius, mFillPaint);
        }
        if (mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setAlpha(alpha);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // The stroke is centred on its path, so the radius is cut by half the stroke width to
            // keep the border inside the avatar's bounds.
            canvas.drawCircle(cx, cy, mCircleRadius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}

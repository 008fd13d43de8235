// Stand-in for com.yuyakaido.android.cardstackview.CardStackLayoutManager (yuyakaido CardStackView, not served
// by any registry): lays the adapter's items out as a stack (the top card at getTopPosition(), the next
// ones shrunk behind it), moves the top card while it is dragged, and on release either sends it off
// (the next card becomes the top) or puts it back, reporting each step to the listener.
// Cards leave at once, without a fly-out animation.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private final CardStackListener listener;

    private int visibleCount = 3;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    private List<Direction> directions = Direction.FREEDOM;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private Interpolator overlayInterpolator;

    private int topPosition = 0;
    private int appearedPosition = RecyclerView.NO_POSITION;
    private float dragX;
    private float dragY;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    /** Only StackFrom.None exists here: the cards behind are centred, so there is nothing to set. */
    public void setStackFrom(StackFrom stackFrom) {
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        requestLayout();
    }

    /** The offset between cards that peek out from a side; with StackFrom.None none do. */
    public void setTranslationInterval(float translationInterval) {
    }

    /** Each card behind is this fraction of the size of the one in front of it. */
    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
        requestLayout();
    }

    /** Share of the card's width (or height) a drag must reach for the card to leave. */
    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    /** Only SwipeableMethod.AutomaticAndManual exists here: cards may always be dragged. */
    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
    }

    /** Shapes how fast the cards behind grow into place as the top card is dragged. */
    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
        this.overlayInterpolator = overlayInterpolator;
    }

    public int getTopPosition() {
        return topPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (topPosition > count) {
            topPosition = count;
        }
        int last = Math.min(topPosition + visibleCount, count);
        // Added back to front, so the top card is drawn last, above the others.
        for (int position = last - 1; position >= topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
        applyTransforms();
        if (topPosition < count && appearedPosition != topPosition) {
            appearedPosition = topPosition;
            listener.onCardAppeared(findViewByPosition(topPosition), topPosition);
        }
    }

    private float dragRatio() {
        float horizontal = getWidth() == 0 ? 0 : Math.abs(dragX) / getWidth();
        float vertical = getHeight() == 0 ? 0 : Math.abs(dragY) / getHeight();
        return Math.min(1f, Math.max(horizontal, vertical));
    }

    private Direction dragDirection() {
        if (Math.abs(dragX) >= Math.abs(dragY)) {
            return dragX < 0 ? Direction.Left : Direction.Right;
        }
        return dragY < 0 ? Direction.Top : Direction.Bottom;
    }

    private void applyTransforms() {
        float progress = dragRatio() / Math.max(swipeThreshold, 0.01f);
        progress = Math.min(1f, progress);
        if (overlayInterpolator != null) {
            progress = overlayInterpolator.getInterpolation(progress);
        }
        for (int position = topPosition; position < topPosition + visibleCount; position++) {
            View view = findViewByPosition(position);
            if (view == null) {
                continue;
            }
            int index = position - topPosition;
            if (index == 0) {
                view.setTranslationX(dragX);
                view.setTranslationY(dragY);
                float degree = getWidth() == 0 ? 0 : maxDegree * dragX / getWidth();
                view.setRotation(Math.max(-maxDegree, Math.min(maxDegree, degree)));
                view.setScaleX(1f);
                view.setScaleY(1f);
                continue;
            }
            // While the top card is dragged, the cards behind move one step toward the front.
            float level = index - progress;
            float scale = 1f - level * (1f - scaleInterval);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotation(0);
            view.setTranslationX(0);
            view.setTranslationY(0);
        }
    }

    boolean canDrag() {
        return topPosition < getItemCount();
    }

    /** Moves the top card by a touch drag measured from where the touch began. */
    void drag(float dx, float dy) {
        dragX = canScrollHorizontal ? dx : 0;
        dragY = canScrollVertical ? dy : 0;
        applyTransforms();
        listener.onCardDragging(dragDirection(), dragRatio());
    }

    /** The touch has ended: the card leaves if it went far enough in an allowed direction. */
    void release() {
        Direction direction = dragDirection();
        if (dragRatio() >= swipeThreshold && directions.contains(direction)) {
            swipeTop(direction);
        } else {
            dragX = 0;
            dragY = 0;
            applyTransforms();
            listener.onCardCanceled();
        }
    }

    private void swipeTop(Direction direction) {
        int swiped = topPosition;
        View swipedView = findViewByPosition(swiped);
        dragX = 0;
        dragY = 0;
        topPosition++;
        listener.onCardSwiped(direction);
        listener.onCardDisappeared(swipedView, swiped);
        View next = findViewByPosition(topPosition);
        if (next != null) {
            appearedPosition = topPosition;
            listener.onCardAppeared(next, topPosition);
        }
        requestLayout();
    }
}

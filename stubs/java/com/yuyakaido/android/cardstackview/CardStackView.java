// Stand-in for com.yuyakaido.android.cardstackview.CardStackView (yuyakaido CardStackView, not served by any
// registry): a RecyclerView for a CardStackLayoutManager; a touch drag moves the top card and release
// lets the manager decide whether it leaves.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drags are tracked by hand here and passed to the manager's drag and release, and touches are
 * ignored unless a CardStackLayoutManager is set; the library's view instead swipes through
 * RecyclerView scrolling with a snap helper and rejects other layout managers.
 */
public class CardStackView extends RecyclerView {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private CardStackLayoutManager cardManager() {
        return getLayoutManager() instanceof CardStackLayoutManager ? (CardStackLayoutManager) getLayoutManager() : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        CardStackLayoutManager manager = cardManager();
        if (manager == null || !manager.canDrag()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // A move past the touch slop becomes a drag and is taken from the card's children.
                dragging = Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CardStackLayoutManager manager = cardManager();
        if (manager == null || !manager.canDrag()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
                if (dragging) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    manager.drag(event.getX() - downX, event.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    manager.release();
                }
                return true;
            default:
                return true;
        }
    }
}

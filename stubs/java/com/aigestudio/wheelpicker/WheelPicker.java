// Stand-in for com.aigestudio.wheelpicker.WheelPicker (AigeStudio WheelPicker, not served by any registry):
// a vertical wheel that draws its data around the selected item; dragging moves the selection by whole
// rows, and getCurrentItemPosition() tells where it settled.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textRowHeight;
    private List<?> data = new ArrayList<>();
    private int selectedPosition;
    private float dragOffset;
    private float downY;

    /**
     * attrs only reaches the superclass, so wheel attributes in layout XML are ignored and text is
     * always 18sp, whereas the library's constructor reads its styled attributes.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        textRowHeight = textSize * 2.2f;
    }

    /** Five rows share the view's height. */
    private float rowHeight() {
        int inner = getHeight() - getPaddingTop() - getPaddingBottom();
        return inner > 0 ? inner / (float) VISIBLE_ROWS : textRowHeight;
    }

    public void setData(List data) {
        this.data = data;
        selectedPosition = Math.max(0, Math.min(selectedPosition, this.data.size() - 1));
        requestLayout();
        invalidate();
    }

    /**
     * animated is ignored, so the selection always jumps straight to the position, where the
     * library scrolls there when animated is true.
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        dragOffset = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int width = resolveSize((int) widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (textRowHeight * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float baseline = (paint.descent() + paint.ascent()) / 2f;
        float rowHeight = rowHeight();
        int shift = Math.round(dragOffset / rowHeight);
        int shown = selectedPosition - shift;
        for (int offset = -VISIBLE_ROWS; offset <= VISIBLE_ROWS; offset++) {
            int index = shown + offset;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + offset * rowHeight + (dragOffset - shift * rowHeight);
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            paint.setAlpha(offset == 0 ? 255 : Math.max(40, 200 - Math.abs(offset) * 60));
            canvas.drawText(String.valueOf(data.get(index)), centerX, y - baseline, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, paint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            // Release snaps to the nearest whole row with no fling and no selection callback,
            // whereas the library keeps scrolling after a fling.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging down by one row brings the previous item to the middle.
                int rows = Math.round(dragOffset / rowHeight());
                setSelectedItemPosition(selectedPosition - rows, false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

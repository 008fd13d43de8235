/*
 * Shows a row of CODE_LENGTH bordered digit boxes with a transparent, cursorless number EditText
 * laid over them, so typing goes to the EditText while the boxes echo its text. Every text change
 * repaints all boxes from the current content, then tells the listener through onInput and, once
 * the length reaches CODE_LENGTH, through onComplete. getEtFocus gives focus and the soft keyboard
 * to whichever field it is passed.
 */
package com.cynotec.aegean.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * 验证码输入框：一排 CODE_LENGTH 个方格显示已输入的数字，实际输入由覆盖在上面的透明 EditText 接收。
 * 每次输入变化回调 onInput()，输满 CODE_LENGTH 位回调 onComplete(内容)。
 */
public class VerificationCodeInputView extends RelativeLayout {

    /**
     * 验证码位数
     */
    public static final int CODE_LENGTH = 6;

    public EditText mEditText;
    private final TextView[] mCodeViews = new TextView[CODE_LENGTH];
    private OnInputListener mOnInputListener;

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int boxSize = dp(44);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(6));
            bg.setStroke(dp(1), Color.LTGRAY);
            box.setBackground(bg);
            // Width 0 with weight 1 splits the row equally, so the six boxes share whatever width
            // is left after the 8 dp gaps.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, boxSize, 1);
            if (i > 0) {
                lp.leftMargin = dp(8);
            }
            boxes.addView(box, lp);
            mCodeViews[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length cap keeps the content at CODE_LENGTH characters or fewer, so the box loop
        // never has more digits than boxes and onComplete fires at exactly six.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Boxes beyond the typed length are cleared, which is how a deleted digit
                    // disappears from the row.
                    mCodeViews[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
                }
                // The boxes are updated before this check, so they track typing even when no
                // listener is set.
                if (mOnInputListener == null) {
                    return;
                }
                mOnInputListener.onInput();
                // This is reached again after a delete and retype, so onComplete can fire more
                // than once.
                if (content.length() == CODE_LENGTH) {
                    mOnInputListener.onComplete(content);
                }
            }
        });
        // Added after the boxes, so in the RelativeLayout it sits on top at the same height and
        // takes the touches and key input.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));
    }

    /**
     * 让输入框获得焦点并弹出软键盘
     */
    public void getEtFocus(EditText editText) {
        // Making the field focusable in touch mode first lets requestFocus succeed before the
        // keyboard is shown.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        KeyboardUtils.showSoftInput(editText);
    }

    public void setOnInputListener(OnInputListener listener) {
        this.mOnInputListener = listener;
    }

    private int dp(int value) {
        // The float result is truncated; for example, 44 dp at density 2.75 gives 121 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnInputListener {
        /**
         * 输入内容变化
         */
        void onInput();

        /**
         * 输满验证码位数
         */
        void onComplete(String content);
    }
}

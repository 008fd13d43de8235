// Stand-in for razerdp.basepopup.BasePopupWindow (BasePopup 2.x form, not served by any registry):
// the constructor creates the content through onCreateContentView() and then calls onViewCreated(View).
// Shown in a full-screen Dialog over the context's window (a mask behind the content), so
// Robolectric's ShadowDialog.getLatestDialog() finds it.
package razerdp.basepopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public abstract class BasePopupWindow {

    private static final int MASK_COLOR = 0x8f000000;

    private final Context context;
    private final FrameLayout maskView;
    private final Dialog dialog;
    private final View contentView;

    private boolean outSideDismiss = true;
    private boolean outSideTouchable = false;
    private boolean alignBackground = false;

    public BasePopupWindow(Context context) {
        this.context = context;
        maskView = new FrameLayout(context);
        maskView.setOnTouchListener(this::onMaskTouch);
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void dismiss() {
                boolean wasShowing = isShowing();
                super.dismiss();
                if (wasShowing) {
                    BasePopupWindow.this.onDismiss();
                }
            }
        };
        dialog.setContentView(maskView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView = onCreateContentView();
        // createPopupById inflates with the mask as parent, so the content has FrameLayout params.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            lp.gravity = Gravity.CENTER;
        }
        maskView.addView(contentView, lp);
        onViewCreated(contentView);
    }

    /** The subclass builds its content here, usually with {@link #createPopupById(int)}. */
    public abstract View onCreateContentView();

    /** Called from the constructor once the content view exists. */
    public void onViewCreated(View contentView) {
    }

    /** Inflates a layout with the popup's container as parent, so its layout params are kept. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, maskView, false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Called after the popup has closed, whatever closed it. */
    public void onDismiss() {
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    /** When true, touches outside the content reach the window below instead of the mask. */
    public BasePopupWindow setOutSideTouchable(boolean outSideTouchable) {
        this.outSideTouchable = outSideTouchable;
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        dialog.setCancelable(backPressEnable);
        return this;
    }

    /** When true, no mask darkens the window behind the content. */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        this.alignBackground = alignBackground;
        return this;
    }

    public BasePopupWindow setClipChildren(boolean clipChildren) {
        maskView.setClipChildren(clipChildren);
        if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).setClipChildren(clipChildren);
        }
        return this;
    }

    public void showPopupWindow() {
        if (dialog.isShowing()) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        boolean maskWholeWindow = !outSideTouchable && !alignBackground;
        if (outSideTouchable) {
            // A window only as large as the content lets the rest of the screen take its touches.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        maskView.setBackgroundColor(maskWholeWindow ? MASK_COLOR : Color.TRANSPARENT);
        dialog.show();
        Animation showAnimation = onCreateShowAnimation();
        if (showAnimation != null) {
            contentView.startAnimation(showAnimation);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private boolean onMaskTouch(View mask, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        Rect bounds = new Rect();
        contentView.getHitRect(bounds);
        if (!bounds.contains((int) event.getX(), (int) event.getY()) && outSideDismiss) {
            dismiss();
        }
        return true;
    }
}

/*
 * Lazily created singleton that loads image URLs into ImageViews with Glide, using a loading
 * placeholder and an error image. Loads are circle-transformed or plain. Both load methods first
 * check the view's context with isDestroy and skip the load when it is a finishing or destroyed
 * activity, since Glide.with rejects a destroyed activity.
 */
package com.cynotec.aegean.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynotec.aegean.R;

public class GlideUtil {
    private static GlideUtil mUtil;

    private GlideUtil() {}

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized GlideUtil getInstance() {
        try {
            if (mUtil == null)
                mUtil = new GlideUtil();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return mUtil;
    }

    public void loadCircleImg(String url, ImageView mIvIcon) {
        // The check uses the view's own context, so a view in a closed screen gets no load at all,
        // not even the placeholder.
        if (!isDestroy(mIvIcon.getContext())) {
            Glide.with(mIvIcon.getContext())
                    .load(url)
                    .placeholder(R.drawable.ic_image_loading)
                    .error(R.drawable.ic_error)
                    .transform(new CircleTransform())
                    .into(mIvIcon);
        }
    }

    public void loadNormalImg(String url, ImageView mIvIcon) {
        if (!isDestroy(mIvIcon.getContext())) {
            Glide.with(mIvIcon.getContext())
                    .load(url)
                    .placeholder(R.drawable.ic_image_loading)
                    .error(R.drawable.ic_error)
                    .into(mIvIcon);
        }
    }

    /**
     * 判斷activity， 用glide的時候需要判斷activity是否退出
     *
     * @param context
     * @return
     */
    public boolean isDestroy(Context context) {
        // A view in a dialog or popup may hold a wrapper, not the activity: such a load goes ahead.
        if (context != null && !(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        // A null context counts as destroyed, so no load is started.
        if (activity == null) {
            return true;
        }
        try {
            if (activity.isFinishing()) {
                return true;
            }
            // isDestroyed exists only from API 17; on older systems only isFinishing is checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activity.isDestroyed();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

}

// Stand-in for com.previewlibrary.GPreviewBuilder (yangc ZoomPreviewPicture, not served by any registry):
// start() shows the chosen image full screen in a Dialog over the activity, with an indicator of its
// place in the list; a tap closes it. Drag and fling settings have nothing to act on here.
package com.previewlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {

    public enum IndicatorType {
        Dot
    }

    private final Activity activity;
    private final List<IThumbViewInfo> data = new ArrayList<>();
    private int currentIndex;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> list) {
        data.clear();
        data.addAll(list);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        return this;
    }

    public GPreviewBuilder setDrag(boolean drag) {
        return this;
    }

    /** Only IndicatorType.Dot exists here: one dot per picture, the shown one filled. */
    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView indicator = new TextView(activity);
        indicator.setTextColor(Color.WHITE);
        indicator.setText(indicatorText());
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        root.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(root);
        Glide.with(activity).load(data.get(currentIndex).getUrl()).into(image);
        dialog.show();
    }

    private String indicatorText() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            dots.append(i == currentIndex ? '●' : '○');
        }
        return dots.toString();
    }
}

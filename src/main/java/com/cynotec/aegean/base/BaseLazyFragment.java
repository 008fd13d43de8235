package com.cynotec.aegean.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;

/**
 * After BaseFragment's steps (bind, initView, initListener, initData) comes setAdapter(). The first
 * time the view is shown onLazyLoad() runs, and every time it is shown (the first included)
 * onLazyResume() follows. "Shown" means resumed and not hidden, so both ViewPager hosts (only the
 * current page resumed) and show/hide hosts work. A new view starts lazy loading again.
 */
public abstract class BaseLazyFragment extends BaseFragment {
    private boolean isLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }

    private void onVisible() {
        if (!isLoaded) {
            isLoaded = true;
            onLazyLoad();
        }
        onLazyResume();
    }

    public abstract void onLazyLoad();

    public void onLazyResume() {
    }

    public void setAdapter() {
    }

    /**
     * Pads the root view by the status bar height, for screens drawn under a transparent status bar.
     */
    protected void setPaddingStatusHeight() {
        View root = getView();
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + BarUtils.getStatusBarHeight(),
                root.getPaddingRight(), root.getPaddingBottom());
    }
}

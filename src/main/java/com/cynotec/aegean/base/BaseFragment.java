/*
 * Subclasses supply a layout id and three setup hooks. ButterKnife binding runs before any hook,
 * so every hook can use the bound view fields.
 */
package com.cynotec.aegean.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Inflates getContentView(), then for every created view: ButterKnife binding, initView(view),
 * initListener(), initData(). All of it runs before onActivityCreated.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentView(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: initView, initListener and initData read the fields it fills.
        ButterKnife.bind(this, view);
        initView(view);
        initListener();
        initData();
    }

    public abstract int getContentView();

    public abstract void initView(View view);

    public abstract void initListener();

    public abstract void initData();
}

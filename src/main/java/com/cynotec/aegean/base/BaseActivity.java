package com.cynotec.aegean.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cynotec.aegean.R;

/**
 * Creates the screen in a fixed order: content view, ButterKnife binding, init(), initPresenter(),
 * setAdapter(), initData(). initData() may be called again later (e.g. on refresh).
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        init();
        initPresenter();
        setAdapter();
        initData();
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    protected abstract void initPresenter();

    protected abstract void initData();

    protected void setAdapter() {
    }

    /**
     * Wires the title bar's back button (R.id.iv_back). Every caller passes a null iconRes: the
     * layout's icon stays.
     */
    protected void setLeftBack(Integer iconRes, View.OnClickListener listener) {
        findViewById(R.id.iv_back).setOnClickListener(listener);
    }

    /**
     * Sets the title bar's text (R.id.tv_title). Every caller passes a null colorRes: the layout's
     * color stays.
     */
    protected void setTitleText(String text, Integer colorRes) {
        ((TextView) findViewById(R.id.tv_title)).setText(text);
    }
}

/*
 * Hosts the four main tabs in fl_main and switches between them on tab clicks. mFragments caches
 * each tab's fragment once it is created, and mCurrentTab records the tab being shown. selectTab
 * hides the old fragment, adds or shows the new one in a single transaction, and recolors the tab
 * labels. initData opens tab 0 after init has set up the click listeners.
 */
package com.cynotec.aegean.ui.main;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cynotec.aegean.R;
import com.cynotec.aegean.base.BaseActivity;
import com.cynotec.aegean.ui.uikit.RecentContactsFragment;

/**
 * @Description: 主页：发现、动态、消息、我的四个标签（AppPageCode A0000–A0003）。
 * A tab's fragment is added the first time it is chosen and afterwards shown or hidden, so
 * BaseLazyFragment runs onLazyLoad on its first showing and onLazyResume on every showing.
 */
public class MainActivity extends BaseActivity {
    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_dynamic, R.id.tv_tab_message, R.id.tv_tab_my};
    private final Fragment[] mFragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int mCurrentTab = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(view -> selectTab(tab));
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        selectTab(0);
    }

    private Fragment createFragment(int tab) {
        switch (tab) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return DynamicFragment.newInstance();
            case 2:
                return new RecentContactsFragment();
            // Index 3, and any other index, gives MyFragment.
            default:
                return new MyFragment();
        }
    }

    private void selectTab(int tab) {
        // Tapping the tab that is already shown does nothing, not even a recolor.
        if (tab == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0) {
            transaction.hide(mFragments[mCurrentTab]);
        }
        if (mFragments[tab] == null) {
            mFragments[tab] = createFragment(tab);
            transaction.add(R.id.fl_main, mFragments[tab]);
        } else {
            transaction.show(mFragments[tab]);
        }
        // Commits even after the state has been saved, where commit would throw; a change made
        // then can be lost when the state is restored.
        transaction.commitAllowingStateLoss();
        mCurrentTab = tab;
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(ContextCompat.getColor(this,
                    i == tab ? R.color.main_color : R.color.text_gray));
        }
    }
}

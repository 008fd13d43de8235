/*
 * Shows the door pages from the init-app data in a ViewPager and watches page selection. When the
 * selected position equals the number of door pages, it opens FristEnterActivity 2000 ms later
 * from a Timer task. The activity does not finish itself when doing so.
 */
package com.cynotec.aegean.ui.splash;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.adapter.SplashPageAdapter;
import com.cynotec.aegean.base.BaseActivity;
import com.cynotec.aegean.constant.Constants;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashPageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.view_page)
    ViewPager mViewPage;

    @Override
    protected void init() {
        // getInitAppData() must already hold door pages when this screen starts, since both the
        // adapter and the page check read them.
        List<String> doorPages = Constants.getInitAppData().getDoorPages();
        SplashPageAdapter splashPageAdapter = new SplashPageAdapter(doorPages, this);
        mViewPage.setAdapter(splashPageAdapter);
        // Only onPageSelected does any work. The scroll callbacks below are empty.
        mViewPage.addOnPageChangeListener(SplashPageActivity.this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash_page;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions run from 0 to count − 1. This matches only if the adapter exposes one page
        // beyond the door-page list. The task runs once, 2000 ms later.
        if (position == Constants.getInitAppData().getDoorPages().size()) {
            // Each selection of that position schedules its own one-shot Timer. The task runs on
            // the Timer's thread, not the main thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    ActivityUtils.startActivity(FristEnterActivity.class);
                }
            }, 2000);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

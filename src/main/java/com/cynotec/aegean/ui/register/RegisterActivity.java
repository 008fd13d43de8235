/*
 * Hosts the registration steps in one container and swaps in a new fragment on each RegisterEvent.
 * mStep starts at -1, and initData calls nextStep directly, so the first increment shows step 0.
 * Each later event advances one step, and events after the third step show nothing new.
 */
package com.cynotec.aegean.ui.register;

import androidx.fragment.app.Fragment;

import com.cynotec.aegean.R;
import com.cynotec.aegean.base.BaseActivity;
import com.cynotec.aegean.event.RegisterEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 注册：生日、体重、头像，一步一页。每一步存好自己的值后发出 RegisterEvent，这里换到下一步；
 * 最后一步（上传头像）自己发起注册。
 */
public class RegisterActivity extends BaseActivity {
    /**
     * Index of the step on screen, or -1 before the first one is shown.
     */
    private int mStep = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        // Registered in init and unregistered in onDestroy; in between, any RegisterEvent posted
        // on the default bus advances the step.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        nextStep(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextStep(RegisterEvent event) {
        Fragment fragment;
        switch (++mStep) {
            case 0:
                fragment = new BirthdayFragment();
                break;
            case 1:
                fragment = new WeightFragment();
                break;
            case 2:
                fragment = new UploadHeadFragment();
                break;
            default:
                // Past the last step no fragment is swapped in, although mStep keeps growing.
                return;
        }
        // commitAllowingStateLoss lets the swap run even after the activity's state was saved, at
        // the cost of that change not being restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_register, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

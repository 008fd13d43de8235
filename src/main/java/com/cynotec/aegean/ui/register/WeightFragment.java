/*
 * Registration step that asks for the user's weight on a wheel picker. It reuses
 * BirthdayFragment's layout and view holder, relabels the title, and fills the year wheel with
 * weight strings. On Next it saves the selected string into the shared registration request and
 * posts a RegisterEvent. Any unit suffix in the string is removed later by
 * UploadHeadFragment.setAvatar.
 */
package com.cynotec.aegean.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.cynotec.aegean.R;
import com.cynotec.aegean.base.BaseLazyFragment;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.constant.WheelType;
import com.cynotec.aegean.event.RegisterEvent;
import com.cynotec.service.dto.RegisterRequestEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeightFragment extends BaseLazyFragment {
    /**
     * BirthdayFragment's holder matches R.layout.fragment_birthday, so its year wheel serves as
     * the weight wheel.
     */
    private BirthdayFragment.ViewHolder mHolder;
    private List<String> mListWeight;

    @Override
    public void initView(View view) {
        mHolder = new BirthdayFragment.ViewHolder(view);
        mHolder.mTvCompleteInfoTitleName.setText("你的体重");
        initWeightPicker();
    }

    private void initWeightPicker() {
        mListWeight = WheelType.getWheelData(WheelType.WEIGHT);
        mHolder.mPickerLoginBirthdayYear.setData(mListWeight);
        // Index 15 is the initial choice, applied without the scroll animation.
        mHolder.mPickerLoginBirthdayYear.setSelectedItemPosition(15, false);
    }


    @Override
    public void initListener() {
        mHolder.mBtnNext.setOnClickListener(view -> {
            RegisterRequestEntity registerRequestEntity = Constants.getRegisterRequest();
            // The wheel was filled with mListWeight itself, so its position indexes the same list.
            int index = mHolder.mPickerLoginBirthdayYear.getCurrentItemPosition();
            registerRequestEntity.setWeight(mListWeight.get(index));
            Constants.setRegisterRequest(registerRequestEntity);
            // Posted only after the request is saved, so a subscriber reads the updated weight.
            EventBus.getDefault().post(new RegisterEvent());
        });
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_birthday;
    }

    @Override
    public void initData() {
    }


    @Override
    public void onLazyLoad() {

    }

    static class ViewHolder {
        @BindView(R.id.tv_complete_info_title_name)
        TextView mTvCompleteInfoTitleName;
        @BindView(R.id.picker_login_birthday_year)
        WheelPicker mPickerLoginBirthdayYear;
        @BindView(R.id.btn_next)
        Button mBtnNext;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}

/*
 * First registration step: the user picks a birth year on a wheel, and pressing Next writes that
 * year into the shared registration request and posts a RegisterEvent so RegisterActivity moves
 * on. initView builds the year list, and the click handler in initListener later indexes it with
 * the wheel position. Both therefore rely on mListYear keeping the same order as the wheel's data.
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
import com.cynotec.aegean.event.RegisterEvent;
import com.cynotec.service.dto.RegisterRequestEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 选择生日（出生年份）
 */
public class BirthdayFragment extends BaseLazyFragment {
    private ViewHolder mHolder;
    /**
     * Holds the same strings, in the same order, as the wheel's data, so a wheel position works as
     * an index into this list.
     */
    private List<String> mListYear;

    @Override
    public void initView(View view) {
        mHolder = new ViewHolder(view);
        mHolder.mTvCompleteInfoTitleName.setText("你的生日");
        initTimePicker();
    }

    /**
     * Years from 60 to 18 years ago, oldest first; the wheel starts on the year of a 25-year-old.
     */
    private void initTimePicker() {
        // With N as the current year, the entries run from N-60 to N-18, which is 43 in all.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        mListYear = new ArrayList<>();
        for (int year = thisYear - 60; year <= thisYear - 18; year++) {
            mListYear.add(String.valueOf(year));
        }
        mHolder.mPickerLoginBirthdayYear.setData(mListYear);
        // Index 43-1-7 = 35, which holds N-60+35 = N-25.
        mHolder.mPickerLoginBirthdayYear.setSelectedItemPosition(mListYear.size() - 1 - 7, false);
    }

    @Override
    public void initListener() {
        mHolder.mBtnNext.setOnClickListener(view -> {
            // This reads, modifies and stores the request held in Constants, so the fields set by
            // other steps are kept.
            RegisterRequestEntity registerRequestEntity = Constants.getRegisterRequest();
            int index = mHolder.mPickerLoginBirthdayYear.getCurrentItemPosition();
            // Only the year is chosen, so the stored birthday is always the first of January of
            // that year, in year-month-day form.
            registerRequestEntity.setBirthday(mListYear.get(index) + "-01-01");
            Constants.setRegisterRequest(registerRequestEntity);
            // RegisterActivity subscribes to this event and replaces this fragment with the next
            // step.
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

        /**
         * Binding happens in the constructor, so the fields are ready as soon as initView creates
         * the holder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

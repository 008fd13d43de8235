/*
 * Binds the title, the wheel picker and the Next button of WeightFragment.ViewHolder, and releases
 * them on unbind.
 */
package com.cynotec.aegean.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.cynotec.aegean.R;

/**
 * Holds the ViewHolder only until unbind; a second unbind throws because target is already null.
 */
public class WeightFragment$ViewHolder_ViewBinding implements Unbinder {
  private WeightFragment.ViewHolder target;

  public WeightFragment$ViewHolder_ViewBinding(WeightFragment.ViewHolder target, View source) {
    this.target = target;

    target.mTvCompleteInfoTitleName = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_name, "field 'mTvCompleteInfoTitleName'", TextView.class);
    // The wheel is looked up by the id picker_login_birthday_year, so the weight layout must
    // declare a WheelPicker with that id.
    target.mPickerLoginBirthdayYear = Utils.findRequiredViewAsType(source, R.id.picker_login_birthday_year, "field 'mPickerLoginBirthdayYear'", WheelPicker.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    WeightFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.mTvCompleteInfoTitleName = null;
    target.mPickerLoginBirthdayYear = null;
    target.mBtnNext = null;
  }
}

/*
 * Binds the popup's RecyclerView and close icon from the inflated view by ID and type, as
 * ButterKnife.bind does for AddMedalPop; unbind nulls both fields and throws IllegalStateException
 * if called a second time, since target is cleared on the first call.
 */
package com.cynotec.aegean.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;

public class AddMedalPop_ViewBinding implements Unbinder {
  private AddMedalPop target;

  public AddMedalPop_ViewBinding(AddMedalPop target, View source) {
    this.target = target;

    target.rlMedal = Utils.findRequiredViewAsType(source, R.id.rl_pop_medal, "field 'rlMedal'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_medal_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddMedalPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMedal = null;
    target.ivClose = null;
  }
}

/*
 * Looks up six views of the home layout by id, checks each against its expected type, and stores
 * it in a HomeFragment.ViewHolder field; unbind later clears the same six fields.
 */
package com.cynotec.aegean.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;
import com.cynotec.aegean.view.RotateAvatarView;
import com.yuyakaido.android.cardstackview.CardStackView;

public class HomeFragment$ViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.ViewHolder target;

  /**
   * Every lookup is required: findRequiredViewAsType fails with the field name in its message when
   * the id is missing or the view has another type, so the layout must keep all six ids.
   */
  public HomeFragment$ViewHolder_ViewBinding(HomeFragment.ViewHolder target, View source) {
    this.target = target;

    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", CardStackView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvOpenLocation = Utils.findRequiredViewAsType(source, R.id.tv_open_location, "field 'mTvOpenLocation'", TextView.class);
    target.mRotateAvatarView = Utils.findRequiredViewAsType(source, R.id.fl_like_me, "field 'mRotateAvatarView'", RotateAvatarView.class);
    target.mLlLikeMe = Utils.findRequiredViewAsType(source, R.id.ll_like_me, "field 'mLlLikeMe'", LinearLayout.class);
    target.mRlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'mRlLocation'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHome = null;
    target.mTvLocation = null;
    target.mTvOpenLocation = null;
    target.mRotateAvatarView = null;
    target.mLlLikeMe = null;
    target.mRlLocation = null;
  }
}

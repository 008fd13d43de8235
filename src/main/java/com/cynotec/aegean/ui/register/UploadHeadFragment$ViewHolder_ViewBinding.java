/*
 * Binds the avatar image, the Next button, the update text and the title of
 * UploadHeadFragment.ViewHolder from a layout, and sets them back to null on unbind.
 */
package com.cynotec.aegean.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Holds the ViewHolder only until unbind; calling unbind a second time throws
 * IllegalStateException.
 */
public class UploadHeadFragment$ViewHolder_ViewBinding implements Unbinder {
  private UploadHeadFragment.ViewHolder target;

  public UploadHeadFragment$ViewHolder_ViewBinding(UploadHeadFragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent or the view has another
    // class; the avatar view must be a QMUIRadiusImageView.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
    target.mTvCompleteInfoTitleName = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title_name, "field 'mTvCompleteInfoTitleName'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadHeadFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above instead of clearing the
    // fields again.
    this.target = null;

    target.mIvAvatar = null;
    target.mBtnNext = null;
    target.mTvUpdate = null;
    target.mTvCompleteInfoTitleName = null;
  }
}

/*
 * Wires FlashChatPopH.ViewHolder to its layout: the constructor looks up six views by id in the
 * source view and stores each in the holder, and unbind sets those fields back to null.
 * ButterKnife.bind in the holder finds this class by the holder's binary name with _ViewBinding
 * appended, so this class name has to follow the holder's.
 */
package com.cynotec.aegean.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class FlashChatPopH$ViewHolder_ViewBinding implements Unbinder {
  private FlashChatPopH.ViewHolder target;

  public FlashChatPopH$ViewHolder_ViewBinding(FlashChatPopH.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field in quotes if the id is absent from source
    // or the view there has another type.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mIvAvatarLeft = Utils.findRequiredViewAsType(source, R.id.iv_avatar_left, "field 'mIvAvatarLeft'", QMUIRadiusImageView.class);
    target.mIvAvatarRight = Utils.findRequiredViewAsType(source, R.id.iv_avatar_right, "field 'mIvAvatarRight'", QMUIRadiusImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mBtnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'mBtnChat'", Button.class);
  }

  @Override
  public void unbind() {
    FlashChatPopH.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mIvTitle = null;
    target.mIvAvatarLeft = null;
    target.mIvAvatarRight = null;
    target.mTvContent = null;
    target.mBtnChat = null;
  }
}

/*
 * Binds the four fields of FlashChatPopF.ViewHolder to views in a source view and clears them
 * again on unbind.
 */
package com.cynotec.aegean.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;

public class FlashChatPopF$ViewHolder_ViewBinding implements Unbinder {
  private FlashChatPopF.ViewHolder target;

  public FlashChatPopF$ViewHolder_ViewBinding(FlashChatPopF.ViewHolder target, View source) {
    this.target = target;

    // Each lookup casts to the given type and throws if the id is missing or the view is of
    // another class.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mBtnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'mBtnChat'", Button.class);
  }

  @Override
  public void unbind() {
    FlashChatPopF.ViewHolder target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mIvClose = null;
    target.mTvContent = null;
    target.mBtnChat = null;
  }
}

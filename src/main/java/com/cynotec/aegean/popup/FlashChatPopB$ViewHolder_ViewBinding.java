/*
 * Wires the nine view fields of FlashChatPopB.ViewHolder to views found by id under the source
 * view, and sets every one of them back to null on unbind. All lookups happen in the constructor,
 * so a layout that lacks one of these ids, or holds it as a different view class, fails at bind
 * time rather than on first use. Between the constructor and unbind the holder owns live
 * references to the popup's views; after unbind those fields are null.
 */
package com.cynotec.aegean.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Binds FlashChatPopB.ViewHolder fields to views of the inflated popup and clears them again on
 * unbind.
 */
public class FlashChatPopB$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which is what marks this binding as spent.
   */
  private FlashChatPopB.ViewHolder target;

  public FlashChatPopB$ViewHolder_ViewBinding(FlashChatPopB.ViewHolder target, View source) {
    this.target = target;

    // mViewMain is taken as a plain View with no cast; the other lookups cast to the class passed
    // last. The quoted text names the field in the error raised when the id is absent.
    target.mViewMain = Utils.findRequiredView(source, R.id.view_main, "field 'mViewMain'");
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    // iv_head in the layout must be a QMUIRadiusImageView or a subclass, or this cast fails.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", QMUIRadiusImageView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mLlNickname = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'mLlNickname'", LinearLayout.class);
    target.mBtnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'mBtnChat'", Button.class);
    target.mClMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'mClMain'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FlashChatPopB.ViewHolder target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call stops at the check above.
    this.target = null;

    // Each field set in the constructor is reset here, so the holder no longer keeps the popup's
    // views reachable.
    target.mViewMain = null;
    target.mIvTitle = null;
    target.mIvHead = null;
    target.mIvClose = null;
    target.mTvNickname = null;
    target.mIvVip = null;
    target.mLlNickname = null;
    target.mBtnChat = null;
    target.mClMain = null;
  }
}

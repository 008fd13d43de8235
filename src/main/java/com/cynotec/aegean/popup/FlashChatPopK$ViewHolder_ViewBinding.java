/*
 * Wires the ten view fields of FlashChatPopK.ViewHolder to views under the source view and resets
 * them all to null on unbind. Unlike the B and D holders it binds no close icon or chat button;
 * instead it has location, receive and reject text views. Every lookup is done in the constructor,
 * so a layout missing any of these ids fails at bind time. After unbind the holder's fields are
 * null.
 */
package com.cynotec.aegean.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Binds FlashChatPopK.ViewHolder fields to views of the inflated popup and clears them again on
 * unbind.
 */
public class FlashChatPopK$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null once unbind has run.
   */
  private FlashChatPopK.ViewHolder target;

  public FlashChatPopK$ViewHolder_ViewBinding(FlashChatPopK.ViewHolder target, View source) {
    this.target = target;

    // Each typed lookup casts the found view to the class given last and fails if it is of another
    // class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // iv_title is fetched as a plain View, so the holder's mIvTitle field must be declared as View
    // and the layout may use any view class for that id.
    target.mIvTitle = Utils.findRequiredView(source, R.id.iv_title, "field 'mIvTitle'");
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", QMUIRadiusImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mLlNickname = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'mLlNickname'", LinearLayout.class);
    // Location, receive and reject are all TextViews; only their views are bound here, no click
    // handling is attached.
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'mTvReceive'", TextView.class);
    target.mTvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'mTvReject'", TextView.class);
    target.mClMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'mClMain'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FlashChatPopK.ViewHolder target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any second call hits the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mIvTitle = null;
    target.mIvHead = null;
    target.mTvNickname = null;
    target.mIvVip = null;
    target.mLlNickname = null;
    target.mTvLocation = null;
    target.mTvReceive = null;
    target.mTvReject = null;
    target.mClMain = null;
  }
}

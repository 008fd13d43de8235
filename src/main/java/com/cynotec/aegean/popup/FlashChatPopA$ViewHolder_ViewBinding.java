/*
 * The constructor looks up each view by id in source and writes it straight into the holder's
 * fields. Those fields therefore cannot be private. unbind leaves every one of those fields null
 * and drops the binding's own reference to the holder.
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
 * Binds FlashChatPopA.ViewHolder fields to views of the inflated popup and clears them again on
 * unbind.
 */
public class FlashChatPopA$ViewHolder_ViewBinding implements Unbinder {
  private FlashChatPopA.ViewHolder target;

  public FlashChatPopA$ViewHolder_ViewBinding(FlashChatPopA.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws when source has no view with this id; the quoted field name is used
    // only in that error message.
    target.mViewMain = Utils.findRequiredView(source, R.id.view_main, "field 'mViewMain'");
    // The AsType variant also casts the view to the given class and throws if the view is of
    // another type.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", QMUIRadiusImageView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mLlNickname = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'mLlNickname'", LinearLayout.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // mViewHeadBg takes the view with id iv_title. Like mViewMain, it is kept as a plain View with
    // no type check.
    target.mViewHeadBg = Utils.findRequiredView(source, R.id.iv_title, "field 'mViewHeadBg'");
    target.mTvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label_1, "field 'mTvLabel1'", TextView.class);
    target.mTvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label_2, "field 'mTvLabel2'", TextView.class);
    target.mTvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label_3, "field 'mTvLabel3'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mBtnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'mBtnChat'", Button.class);
    target.mClMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'mClMain'", ConstraintLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local, and the binding's field is cleared before the holder's
    // fields are nulled, so the binding stops referencing the holder.
    FlashChatPopA.ViewHolder target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field of the holder is null, and code that touches them after unbind
    // gets a NullPointerException.
    target.mViewMain = null;
    target.mIvHead = null;
    target.mIvVip = null;
    target.mTvNickname = null;
    target.mLlNickname = null;
    target.mTvInfo = null;
    target.mViewHeadBg = null;
    target.mTvLabel1 = null;
    target.mTvLabel2 = null;
    target.mTvLabel3 = null;
    target.mTvContent = null;
    target.mBtnChat = null;
    target.mClMain = null;
    target.mIvClose = null;
  }
}

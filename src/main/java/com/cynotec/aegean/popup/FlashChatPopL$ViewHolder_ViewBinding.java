/*
 * Wires the eleven view fields of FlashChatPopL.ViewHolder to views under the source view and
 * resets all of them to null on unbind. Alongside the usual nickname, avatar, close and chat views
 * it binds two extra views, one plain and one the app's WaveView, plus an info text. All lookups
 * run in the constructor, so a missing id or a view of the wrong class fails at bind time. After
 * unbind every field is null.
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
import com.cynotec.aegean.view.WaveView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Binds FlashChatPopL.ViewHolder fields to views of the inflated popup and clears them again on
 * unbind.
 */
public class FlashChatPopL$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind.
   */
  private FlashChatPopL.ViewHolder target;

  public FlashChatPopL$ViewHolder_ViewBinding(FlashChatPopL.ViewHolder target, View source) {
    this.target = target;

    target.mLlNickname = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'mLlNickname'", LinearLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    // view_one and view_main are taken as plain Views with no cast, so their holder fields must be
    // declared as View.
    target.mViewOne = Utils.findRequiredView(source, R.id.view_one, "field 'mViewOne'");
    // view_two must be a WaveView or a subclass in the layout, or this cast fails.
    target.mViewTwo = Utils.findRequiredViewAsType(source, R.id.view_two, "field 'mViewTwo'", WaveView.class);
    target.mViewMain = Utils.findRequiredView(source, R.id.view_main, "field 'mViewMain'");
    // The avatar here is looked up under iv_avatar, not iv_head as in the B and K holders.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mBtnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'mBtnChat'", Button.class);
    target.mClMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'mClMain'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FlashChatPopL.ViewHolder target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind reaches the check above.
    this.target = null;

    target.mLlNickname = null;
    target.mIvClose = null;
    target.mViewOne = null;
    target.mViewTwo = null;
    target.mViewMain = null;
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mIvVip = null;
    target.mTvInfo = null;
    target.mBtnChat = null;
    target.mClMain = null;
  }
}

/*
 * Wires the seven view fields of FlashChatPopD.ViewHolder, one of them a RecyclerView of matched
 * users, to views under the source view, and resets all seven to null on unbind. Every lookup
 * happens in the constructor, so a missing id or a view of the wrong class fails at bind time.
 * After unbind the holder's fields are null and the binding cannot be unbound again.
 */
package com.cynotec.aegean.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;

/**
 * Binds FlashChatPopD.ViewHolder fields to views of the inflated popup and clears them again on
 * unbind.
 */
public class FlashChatPopD$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind.
   */
  private FlashChatPopD.ViewHolder target;

  public FlashChatPopD$ViewHolder_ViewBinding(FlashChatPopD.ViewHolder target, View source) {
    this.target = target;

    // Plain View lookup with no cast; the typed lookups below throw if the view found is not of
    // the given class.
    target.mViewMain = Utils.findRequiredView(source, R.id.view_main, "field 'mViewMain'");
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mBtnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'mBtnChat'", Button.class);
    target.mClMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'mClMain'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Only the RecyclerView is bound here; no adapter or layout manager is set on it in this
    // class.
    target.mRvMatchUser = Utils.findRequiredViewAsType(source, R.id.rv_match_user, "field 'mRvMatchUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FlashChatPopD.ViewHolder target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind reaches the check above.
    this.target = null;

    target.mViewMain = null;
    target.mIvTitle = null;
    target.mIvClose = null;
    target.mBtnChat = null;
    target.mClMain = null;
    target.mTvTitle = null;
    target.mRvMatchUser = null;
  }
}

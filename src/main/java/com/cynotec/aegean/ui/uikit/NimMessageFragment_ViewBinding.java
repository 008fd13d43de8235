/*
 * Looks up the chat fragment's views in a given root view, stores them in the fragment's fields,
 * and clears those fields again on unbind. The constructor does every lookup at once, so the
 * fragment can use the fields as soon as it returns. unbind must come after it and may run once,
 * since it drops its own target reference before clearing anything.
 */
package com.cynotec.aegean.ui.uikit;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;

/**
 * Binds NimMessageFragment's nine fields from nim_chat_p2p_fragment. Each id must exist in the
 * layout with the given class, or binding throws IllegalStateException.
 */
public class NimMessageFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private NimMessageFragment target;

  public NimMessageFragment_ViewBinding(NimMessageFragment target, View source) {
    this.target = target;

    target.ivAction1 = Utils.findRequiredViewAsType(source, R.id.action1, "field 'ivAction1'", ImageView.class);
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.action2, "field 'ivAction2'", ImageView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.action3, "field 'ivAction3'", ImageView.class);
    target.ivAction4 = Utils.findRequiredViewAsType(source, R.id.action4, "field 'ivAction4'", ImageView.class);
    target.rlvMsgList = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'rlvMsgList'", RecyclerView.class);
    target.rlvGiftSend = Utils.findRequiredViewAsType(source, R.id.rlv_nim_fg_p2p_gift, "field 'rlvGiftSend'", RecyclerView.class);
    target.actionContian = Utils.findRequiredViewAsType(source, R.id.quickAction, "field 'actionContian'", ConstraintLayout.class);
    // viewParent is found without a type check, so any view class under that id is accepted.
    target.viewParent = Utils.findRequiredView(source, R.id.messageActivityLayout, "field 'viewParent'");
    target.ivRetainImg = Utils.findRequiredViewAsType(source, R.id.iv_nim_p2p_vip_retain_img, "field 'ivRetainImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    NimMessageFragment target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the fragment holding no view references once unbind has run.
    target.ivAction1 = null;
    target.ivAction2 = null;
    target.ivAction3 = null;
    target.ivAction4 = null;
    target.rlvMsgList = null;
    target.rlvGiftSend = null;
    target.actionContian = null;
    target.viewParent = null;
    target.ivRetainImg = null;
  }
}

/*
 * Binds a DynamicFragment.ViewHolder's four views from a source view by id and clears them again
 * on unbind. Each findRequiredViewAsType lookup fails when the id is missing or the view has
 * another type, and the quoted field name appears in that error.
 */
package com.cynotec.aegean.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DynamicFragment$ViewHolder_ViewBinding implements Unbinder {
  private DynamicFragment.ViewHolder target;

  public DynamicFragment$ViewHolder_ViewBinding(DynamicFragment.ViewHolder target, View source) {
    this.target = target;

    target.mTvCreatDynamic = Utils.findRequiredViewAsType(source, R.id.tv_creat_dynamic, "field 'mTvCreatDynamic'", TextView.class);
    target.mRvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'mRvDynamic'", RecyclerView.class);
    target.mRefreshDynamic = Utils.findRequiredViewAsType(source, R.id.refresh_dynamic, "field 'mRefreshDynamic'", SmartRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicFragment.ViewHolder target = this.target;
    // Works only once: target is nulled before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCreatDynamic = null;
    target.mRvDynamic = null;
    target.mRefreshDynamic = null;
    target.mTvEmpty = null;
  }
}

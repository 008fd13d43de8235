/*
 * Connects the fragment's create view to onViewClicked through ButterKnife's
 * DebouncingOnClickListener, which drops a click that comes right after another; unbind removes
 * that listener and drops both references.
 */
package com.cynotec.aegean.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  private View tvCreatDynamic;

  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_creat_dynamic, "method 'onViewClicked'");
    tvCreatDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvCreatDynamic.setOnClickListener(null);
    tvCreatDynamic = null;
  }
}

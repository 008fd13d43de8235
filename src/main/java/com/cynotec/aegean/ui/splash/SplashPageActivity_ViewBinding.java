/*
 * Binds the ViewPager of SplashPageActivity to mViewPage and clears it on unbind.
 */
package com.cynotec.aegean.ui.splash;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;

public class SplashPageActivity_ViewBinding implements Unbinder {
  private SplashPageActivity target;

  public SplashPageActivity_ViewBinding(SplashPageActivity target, View source) {
    this.target = target;

    // Fails, naming the quoted field, if view_page is missing or is not a ViewPager.
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SplashPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is already null.
    this.target = null;

    target.mViewPage = null;
  }
}

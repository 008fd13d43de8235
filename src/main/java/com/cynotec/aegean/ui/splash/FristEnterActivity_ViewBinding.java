/*
 * Wires FristEnterActivity's views. It finds the Enter button and the RecyclerView under a root
 * view, stores them in the activity's fields, and routes button clicks to onViewClicked. unbind
 * clears those fields and the listener. It may run only once per binding.
 */
package com.cynotec.aegean.ui.splash;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotec.aegean.R;

public class FristEnterActivity_ViewBinding implements Unbinder {
  private FristEnterActivity target;

  private View btnEnterView;

  public FristEnterActivity_ViewBinding(FristEnterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public FristEnterActivity_ViewBinding(FristEnterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
    target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    btnEnterView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has handled, so
    // onViewClicked is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRvActSplashPage = Utils.findRequiredViewAsType(source, R.id.rv_act_splash_page, "field 'mRvActSplashPage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FristEnterActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnEnter = null;
    target.mRvActSplashPage = null;

    // Removing the listener drops the button's reference to the activity.
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}

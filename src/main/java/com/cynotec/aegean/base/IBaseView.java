package com.cynotec.aegean.base;

import android.app.Activity;

/**
 * Every contract's view can be asked by its presenter to open another screen.
 */
public interface IBaseView {

    void startActivity(Class<? extends Activity> cls);
}

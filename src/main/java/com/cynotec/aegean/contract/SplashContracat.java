/*
 * Empty presenter and view interfaces for the splash screen; neither adds anything to its base
 * interface.
 */
package com.cynotec.aegean.contract;

import com.cynotec.aegean.base.IBasePresenter;
import com.cynotec.aegean.base.IBaseView;

public class SplashContracat {

    public interface ISplashPresenter extends IBasePresenter {

    }

    public interface ISplashView extends IBaseView {

    }

}

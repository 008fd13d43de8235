/*
 * Holds the splash screen's context and view for its presenter contract, and sends no requests.
 */
package com.cynotec.aegean.presenter;

import android.content.Context;

import com.cynotec.aegean.contract.SplashContracat;

public class SplashPresenter implements SplashContracat.ISplashPresenter {

    private SplashContracat.ISplashView mView;
    private Context context;

    /**
     * Takes the context before the view, the reverse of the other presenters.
     */
    public SplashPresenter(Context context, SplashContracat.ISplashView view) {
        this.context = context;
        this.mView = view;
    }

}

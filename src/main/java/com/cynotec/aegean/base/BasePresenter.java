package com.cynotec.aegean.base;

import android.content.Context;

/**
 * Holds the view that receives the results and the context the requests run in.
 */
public abstract class BasePresenter<V> {
    protected V mView;
    protected Context mContext;

    public BasePresenter(V view, Context context) {
        this.mView = view;
        this.mContext = context;
    }
}

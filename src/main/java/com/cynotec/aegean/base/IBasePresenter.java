package com.cynotec.aegean.base;

/**
 * Marker for every contract's presenter interface. It declares nothing, so presenters that make no
 * requests (SplashPresenter) still fit.
 */
public interface IBasePresenter {
}

package com.cynotec.aegean.contract;

import com.cynotec.aegean.base.IBaseView;

/**
 * The user's own dynamics. Pages come through BaseRecyclerViewContracat; removal is added here.
 */
public class MyDynamicContract {

    public interface IPresenter extends BaseRecyclerViewContracat.IPresenter {

        void removeDynamic(String dynamicId);
    }

    public interface IView extends IBaseView {

        void removeDynamicSuccess();
    }

}

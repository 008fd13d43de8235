package com.cynotec.aegean.contract;

import com.cynotec.aegean.base.IBaseView;
import com.cynotec.service.dto.ShowDynamicDto;

/**
 * The dynamics of one topic tag. Pages come through BaseRecyclerViewContracat; block and like
 * results come back to this view.
 */
public class LabelDynamicContracat {

    public interface IPresenter extends BaseRecyclerViewContracat.IPresenter {

        /**
         * type 0 reports the dynamic, 1 blocks it.
         */
        void blockDynamic(int type, String dynamicId);

        void likeDynamic(ShowDynamicDto data);
    }

    public interface IView<T> extends IBaseView {

        void setBlockDynamic(int type, String dynamicId);

        void likeDynamicSuccess(T data);
    }

}

package com.cynotec.aegean.contract;

import com.cynotec.aegean.base.IBasePresenter;
import com.cynotec.aegean.base.IBaseView;

import java.util.List;

/**
 * Paged lists shown by BaseRecyclerViewActivity: the presenter loads a page, the view receives it.
 */
public class BaseRecyclerViewContracat {

    public interface IPresenter extends IBasePresenter {

        void getData(int page, int pageSize);
    }

    public interface IView<T> extends IBaseView {

        /**
         * data may be null or empty.
         */
        void setData(List<T> data);
    }

}

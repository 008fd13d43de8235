package com.cynotec.aegean.contract;

import com.cynotec.aegean.base.IBasePresenter;
import com.cynotec.aegean.base.IBaseView;
import com.cynotec.service.dto.ShowDynamicDto;

import java.util.List;

/**
 * The feed of dynamics: pages, likes, and report or block of a dynamic.
 */
public class DynamicContracat {

    public interface IPresenter extends IBasePresenter {

        void getDynamic(int page, int pageSize, String queryAccount, String tag);

        void likeDynamic(ShowDynamicDto data);

        /**
         * type 0 reports the dynamic, 1 blocks it.
         */
        void blockDynamic(int type, String dynamicId);
    }

    public interface IView extends IBaseView {

        void setDynamic(List<ShowDynamicDto> dynamicDtoList);

        void getDynamicFail();

        void setBlockDynamic(int type, String dynamicId);

        void showEmptyView();

        void likeDynamicSuccess(ShowDynamicDto dynamicDto);
    }

}

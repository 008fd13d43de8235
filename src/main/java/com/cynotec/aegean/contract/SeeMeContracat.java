package com.cynotec.aegean.contract;

import com.cynotec.aegean.base.IBasePresenter;
import com.cynotec.service.dto.ListUserDto;

import java.util.List;

/**
 * The users who viewed me, page by page.
 */
public class SeeMeContracat {

    public interface IPresenter extends IBasePresenter {

        void getWatchme(int page, int pageSize);
    }

    public interface IView {

        void getWatchmeFail();

        /**
         * list may be null.
         */
        void setWatchMe(List<ListUserDto> list);
    }

}

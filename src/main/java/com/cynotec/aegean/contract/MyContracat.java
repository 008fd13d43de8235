/*
 * Groups the personal page's presenter requests, to start an FVBio check, fetch its result by biz
 * token and load one's own info, with view callbacks that receive a token DTO, a result string and
 * the user info.
 */
package com.cynotec.aegean.contract;

import com.cynotec.aegean.base.IBasePresenter;
import com.cynotec.aegean.base.IBaseView;
import com.cynotec.service.dto.InitFVBioDto;
import com.cynotec.service.dto.UserInfoResponseEntity;

public class MyContracat {

    public interface IPresenter extends IBasePresenter {

        void initFVBio();

        void getFVBioResult(String bizToken);

        void getSelfInfo();
    }

    public interface IView extends IBaseView {

        void setFVBToken(InitFVBioDto tokenDto);

        void setFVBioResult(String result);

        void setSelfInfo(UserInfoResponseEntity dto);
    }

}

package com.cynotec.aegean.contract;

import com.cynotec.aegean.base.IBasePresenter;
import com.cynotec.aegean.base.IBaseView;

/**
 * Login by SMS code: request a code for a number, then log in with number and code.
 */
public class LoginSmsContracat {

    public interface ILoginSmsPresenter extends IBasePresenter {

        void getCheckCode(String mobile);

        void login(String mobile, String code);
    }

    public interface ILoginSmsView extends IBaseView {

        void loginError(String msg);

        void getCheckCodeSuccess();

        void getCheckCodeFail();
    }

}

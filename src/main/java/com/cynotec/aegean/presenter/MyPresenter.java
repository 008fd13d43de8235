/*
 * Fetches the signed-in user's own profile and runs a two-call biometric check. initFVBio obtains
 * an InitFVBioDto for the view, and getFVBioResult fetches the result for a bioId the caller
 * supplies. getSelfInfo also caches the profile in Constants, where other presenters read the
 * user's account and sex.
 */
package com.cynotec.aegean.presenter;

import android.content.Context;

import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.base.BasePresenter;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.contract.MyContracat;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.InitFVBioDto;
import com.cynotec.service.dto.UserInfoResponseEntity;

public class MyPresenter extends BasePresenter<MyContracat.IView> implements MyContracat.IPresenter {
    public MyPresenter(MyContracat.IView view, Context context) {
        super(view, context);
    }

    @Override
    public void getSelfInfo() {
        RetrofitHandler.getInstance().getAPIService()
                .getSelfInfo()
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<UserInfoResponseEntity>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<UserInfoResponseEntity> baseResponseEntity) {
                        UserInfoResponseEntity response = baseResponseEntity.getData();
                        // The profile is stored before the view is told, so anything setSelfInfo
                        // triggers that reads Constants.getUserInfoDta already sees it.
                        // OtherUserPresenter.getDynamic and DynamicIssuePresenter.getLabeData
                        // depend on this cache being set.
                        Constants.setUserInfoDta(response);
                        mView.setSelfInfo(response);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * The returned DTO goes to setFVBToken as is. A failed request toasts the server message, and
     * the view gets nothing.
     */
    @Override
    public void initFVBio() {
        RetrofitHandler.getInstance().getAPIService()
                .initFVBio()
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<InitFVBioDto>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<InitFVBioDto> baseResponseEntity) {
                        InitFVBioDto initFVBioDto = baseResponseEntity.getData();
                        mView.setFVBToken(initFVBioDto);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        Util.getToastUtils().show(msg);
                    }
                });
    }

    /**
     * The result string from the server goes to setFVBioResult unchanged. Failures are dropped, so
     * the view hears nothing when the lookup fails.
     */
    @Override
    public void getFVBioResult(String bioId) {
        RetrofitHandler.getInstance().getAPIService()
                .getFVBioResult(bioId)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        String bioRes = baseResponseEntity.getData();
                        mView.setFVBioResult(bioRes);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }
                });
    }
}

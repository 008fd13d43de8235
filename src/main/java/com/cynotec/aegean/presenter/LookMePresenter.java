/*
 * Loads pages of users who viewed the current user and reports either the list or a failure to the
 * view. The page equal to Constants.page is treated differently from every other page.
 */
package com.cynotec.aegean.presenter;

import android.content.Context;

import com.blankj.utilcode.util.CollectionUtils;
import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.contract.SeeMeContracat;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.ListUserDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookMePresenter implements SeeMeContracat.IPresenter {
    private SeeMeContracat.IView mView;
    private Context mContext;

    public LookMePresenter(SeeMeContracat.IView mView, Context context) {
        this.mView = mView;
        this.mContext = context;
    }

    @Override
    public void getWatchme(int page, int pageSize) {
        Map<String, Object> query = new HashMap<>();
        query.put("page", page);
        query.put("pageSize", pageSize);

        RetrofitHandler.getInstance().getAPIService()
                .listWatchMe(query)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<List<ListUserDto>>(mContext) {

                    @Override
                    protected void onSuccess(BaseResponseEntity<List<ListUserDto>> baseResponseEntity) {
                        // Empty data on page Constants.page calls getWatchmeFail. On any other
                        // page the list goes to setWatchMe whether or not it is empty; for
                        // example, an empty reply for a later page still reaches setWatchMe.
                        if(CollectionUtils.isEmpty(baseResponseEntity.getData()) && page == Constants.page) {
                            mView.getWatchmeFail();
                            return;
                        } else {
                            mView.setWatchMe(baseResponseEntity.getData());
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // The failure branch inverts this. Any other page calls getWatchmeFail,
                        // while page Constants.page gets setWatchMe(null), so the view must accept
                        // a null list.
                        if(page != Constants.page) {
                            mView.getWatchmeFail();
                        } else {
                            mView.setWatchMe(null);
                        }
                    }
                });
    }
}

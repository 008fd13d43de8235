/*
 * Loads the home screen's data: a batch of discover cards and a short list of users who liked the
 * current user. It also sends a like for a user from the home page. Unlike the BasePresenter
 * subclasses, it keeps its own view and context fields, set in the constructor. Every request goes
 * through RetrofitHandler's shared API service, results go straight to the view, and failures are
 * dropped without any view call.
 */
package com.cynotec.aegean.presenter;

import android.content.Context;

import com.blankj.utilcode.util.CollectionUtils;
import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.contract.HomeContracat;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.DiscoverCardDto;
import com.cynotec.service.dto.ListUserDto;
import com.cynotec.service.dto.enums.PraiseTypeEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter implements HomeContracat.IPresenter {
    private HomeContracat.IView mView;
    private Context mContext;

    public HomePresenter(HomeContracat.IView mView, Context context) {
        this.mView = mView;
        this.mContext = context;
    }

    /**
     * Asks for 10 discover cards per call with no paging key, so repeated calls send the same
     * query.
     */
    @Override
    public void getDiscoverList() {
        Map<String, Object> query = new HashMap<>();
        query.put("querySize", 10);

        RetrofitHandler.getInstance().getAPIService()
                .listDiscover(query)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<List<DiscoverCardDto>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<List<DiscoverCardDto>> baseResponseEntity) {
                        mView.setDiscoverList(baseResponseEntity.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * Praises the account with the HOME_PAGE type and a null third argument, whereas post likes in
     * the other presenters pass a post id there. Neither success nor failure reaches the view, so
     * the screen gets no confirmation from this call.
     */
    @Override
    public void lovedUser(String account) {
        RetrofitHandler.getInstance().getAPIService()
                .praiseUser(account, PraiseTypeEnum.HOME_PAGE.name(), null)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                    }
                });
    }

    @Override
    public void listLoveMe() {
       Map<String, Object> query = new HashMap<>();
       // Always requests the first page with a page size of 3.
       query.put("page",Constants.page);
       query.put("pageSize",3);

       RetrofitHandler.getInstance().getAPIService()
               .listLoveMe(query)
               .compose(RxTransformerHelper.observableIO2Main(mContext))
               .subscribe(new BaseObserver<List<ListUserDto>>(mContext,false) {
                   @Override
                   protected void onSuccess(BaseResponseEntity<List<ListUserDto>> baseResponseEntity) {
                       // A null or empty list leaves the view untouched, so whatever it showed
                       // before stays. Only a non-empty list calls setListLoveMe.
                       if(CollectionUtils.isEmpty(baseResponseEntity.getData())) {

                       } else {
                           mView.setListLoveMe(baseResponseEntity.getData());
                       }

                   }

                   @Override
                   protected void onFailure(int code, String msg) {

                   }
               });
    }

}

/*
 * Presenter for the user's own dynamics, built on BasePresenter, which supplies mView and
 * mContext. getData pages getSelfDynamic into the list view, and removeDynamic deletes one dynamic
 * by id and reports to the separate MyDynamicContract view. Both requests use the shared
 * IO-to-main transformer and a BaseObserver; on failure they only show the server's message. The
 * two views are held separately, so list loading and removal can be answered by different objects.
 */
package com.cynotec.aegean.presenter;

import android.content.Context;

import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.base.BasePresenter;
import com.cynotec.aegean.contract.BaseRecyclerViewContracat;
import com.cynotec.aegean.contract.MyDynamicContract;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.ShowDynamicDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List data goes to mView through setData. The removal outcome goes to the second view,
 * myDynamicView.
 */
public class MyDynamicPresenter extends BasePresenter<BaseRecyclerViewContracat.IView<ShowDynamicDto>> implements MyDynamicContract.IPresenter {
    /**
     * Receives the removal outcome; the list view from the base class receives the page data.
     */
    private MyDynamicContract.IView myDynamicView;

    public MyDynamicPresenter(BaseRecyclerViewContracat.IView<ShowDynamicDto> view, Context context,
                              MyDynamicContract.IView myDynamicView) {
        // The base class keeps view and context as mView and mContext.
        super(view, context);
        this.myDynamicView = myDynamicView;
    }

    @Override
    public void getData(int page, int pageSize) {
        // Only paging values are sent; the server decides whose dynamics these are.
        Map<String, Object> query = new HashMap<>();
        query.put("page", page);
        query.put("pageSize", pageSize);
        RetrofitHandler.getInstance().getAPIService()
                .getSelfDynamic(query)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<List<ShowDynamicDto>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<List<ShowDynamicDto>> baseResponseEntity) {
                        // The page is passed on as received, with no empty-view decision made
                        // here.
                        mView.setData(baseResponseEntity.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // Only a toast; setData is not called, so the list keeps what it showed.
                        Util.getToastUtils().show(msg);
                    }
                });
    }

    @Override
    public void removeDynamic(String dynamicId) {
        RetrofitHandler.getInstance().getAPIService()
                .removeDynamic(dynamicId)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        // No id is passed back, so the view must remember which dynamic it asked
                        // to remove.
                        myDynamicView.removeDynamicSuccess();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // The view is not told; the item stays in its list.
                        Util.getToastUtils().show(msg);
                    }
                });
    }
}

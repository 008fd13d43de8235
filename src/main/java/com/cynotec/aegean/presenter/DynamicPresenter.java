/*
 * Presenter for the dynamic feed: it sends the listdynamic, praiseUser and blockDynamic requests
 * and reports each outcome to the view. Every request is composed with the shared IO-to-main
 * transformer and handled by a BaseObserver whose onSuccess or onFailure calls back into mView.
 * The feed result always reaches the view, with a null page turned into an empty list; a like or
 * block failure only shows a toast. Callers pass the paging values, and the page number also
 * decides whether an empty result shows the empty view.
 */
package com.cynotec.aegean.presenter;

import android.content.Context;

import com.blankj.utilcode.util.CollectionUtils;
import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.contract.DynamicContracat;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.ShowDynamicDto;
import com.cynotec.service.dto.enums.PraiseTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Backs the dynamic feed: pages of listdynamic, and the like, report and block actions.
 */
public class DynamicPresenter implements DynamicContracat.IPresenter {
    /**
     * View that receives each result; held for the presenter's lifetime.
     */
    private DynamicContracat.IView mView;
    private Context mContext;

    public DynamicPresenter(DynamicContracat.IView view, Context context) {
        this.mView = view;
        this.mContext = context;
    }

    @Override
    public void getDynamic(int page, int pageSize, String queryAccount, String tag) {
        // queryAccount and tag are put in as given, so callers choose which feed or tag is listed.
        Map<String, Object> query = new HashMap<>();
        query.put("page", page);
        query.put("pageSize", pageSize);
        query.put("queryAccount", queryAccount);
        query.put("tag", tag);
        RetrofitHandler.getInstance().getAPIService()
                .listdynamic(query)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<List<ShowDynamicDto>>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<List<ShowDynamicDto>> baseResponseEntity) {
                        // The view always gets the page, so an empty first page also clears the
                        // list it shows; only then is the empty view added.
                        List<ShowDynamicDto> data = baseResponseEntity.getData();
                        mView.setDynamic(data == null ? new ArrayList<>() : data);
                        // Example: an empty result for page 2 still reaches setDynamic, but the
                        // empty view is only shown when page equals Constants.page.
                        if (CollectionUtils.isEmpty(data) && page == Constants.page) {
                            mView.showEmptyView();
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // The view is told the load failed before the server's message is shown.
                        mView.getDynamicFail();
                        Util.getToastUtils().show(msg);
                    }
                });
    }

    @Override
    public void likeDynamic(ShowDynamicDto data) {
        RetrofitHandler.getInstance().getAPIService()
                .praiseUser(data.getAccount(), PraiseTypeEnum.DYNAMIC.name(), data.getDynamicId())
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        // The same object that was liked is handed back, so the view can update
                        // that exact item.
                        mView.likeDynamicSuccess(data);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // The view is not told about the failure, so it keeps whatever state it
                        // had.
                        Util.getToastUtils().show(msg);
                    }
                });
    }

    @Override
    public void blockDynamic(int type, String dynamicId) {
        // Only dynamicId goes to the server; type comes back with it and picks the texts.
        RetrofitHandler.getInstance().getAPIService()
                .blockDynamic(dynamicId)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        // Both values are echoed to the view, so it can find the item and word the
                        // result by type.
                        mView.setBlockDynamic(type, dynamicId);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // The server message is dropped: type 0 gives the report-failed text, any
                        // other type the block-failed text.
                        Util.getToastUtils().show((type == 0 ? "举报" : "屏蔽") + "失败");
                    }
                });
    }
}

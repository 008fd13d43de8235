/*
 * Pages in posts for the tag fixed at construction, and acts on single posts by blocking or liking
 * them. The BasePresenter fields supply mContext for every request. Results split between the two
 * views as the class comment describes: loaded pages go to one, post actions to the other.
 */
package com.cynotec.aegean.presenter;

import android.content.Context;

import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.base.BasePresenter;
import com.cynotec.aegean.contract.BaseRecyclerViewContracat;
import com.cynotec.aegean.contract.LabelDynamicContracat;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.ShowDynamicDto;
import com.cynotec.service.dto.enums.PraiseTypeEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List data goes to mView through setData. Block and like outcomes go to the second view,
 * mLabelDynamicView.
 */
public class LabelDynamicPresenter extends BasePresenter<BaseRecyclerViewContracat.IView<ShowDynamicDto>> implements LabelDynamicContracat.IPresenter {
    /**
     * Set once in the constructor and never null-checked. The block and like callbacks call it
     * directly.
     */
    LabelDynamicContracat.IView<ShowDynamicDto> mLabelDynamicView;
    /**
     * Sent unchanged under the tag key of every getData request, so one presenter lists posts for
     * a single tag only.
     */
    String tag;

    public LabelDynamicPresenter(BaseRecyclerViewContracat.IView<ShowDynamicDto> view, Context context,
                                 LabelDynamicContracat.IView<ShowDynamicDto> labelDynamicView, String tag) {
        super(view, context);
        this.mLabelDynamicView = labelDynamicView;
        this.tag = tag;
    }

    /**
     * type is never sent to the server. It only travels back with dynamicId to setBlockDynamic,
     * and the same blockDynamic endpoint serves every type. Failures produce no toast.
     */
    @Override
    public void blockDynamic(int type, String dynamicId) {
        RetrofitHandler.getInstance().getAPIService()
                .blockDynamic(dynamicId)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        mLabelDynamicView.setBlockDynamic(type, dynamicId);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * Likes a post by praising its author with the DYNAMIC type and the post's id. The same data
     * object is handed back on success, and a failure toasts the server message.
     */
    @Override
    public void likeDynamic(ShowDynamicDto data) {
        RetrofitHandler.getInstance().getAPIService()
                .praiseUser(data.getAccount(), PraiseTypeEnum.DYNAMIC.name(), data.getDynamicId())
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        mLabelDynamicView.likeDynamicSuccess(data);

                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        Util.getToastUtils().show(msg);
                    }
                });
    }

    /**
     * Each call sends page, pageSize and the stored tag as query keys. A successful page goes to
     * setData as returned, even when empty. Errors are toasted without touching the view.
     */
    @Override
    public void getData(int page, int pageSize) {
        Map<String, Object> query = new HashMap<>();
        query.put("page", page);
        query.put("pageSize", pageSize);
        query.put("queryAccount", "");
        query.put("tag", tag);
        RetrofitHandler.getInstance().getAPIService()
                .listdynamic(query)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<List<ShowDynamicDto>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<List<ShowDynamicDto>> baseResponseEntity) {
                        mView.setData(baseResponseEntity.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        Util.getToastUtils().show(msg);
                    }
                });
    }
}

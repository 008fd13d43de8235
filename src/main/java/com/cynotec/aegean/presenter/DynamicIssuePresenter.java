/*
 * Sends the requests behind the post-publishing screen: uploading images, loading the topic label
 * list, and publishing a post built from a PublishDynamicDto. Each method fires one request and
 * passes the response data back through the view contract. Publishing is the exception: on success
 * it closes the host screen instead. mView and mContext come from BasePresenter, and the context
 * must also be the host Activity for a successful publish.
 */
package com.cynotec.aegean.presenter;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.base.BasePresenter;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.contract.DynamicIssueContract;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.LabelResponseEntity;
import com.cynotec.service.dto.PublishDynamicDto;
import com.cynotec.service.dto.enums.LabelType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DynamicIssuePresenter extends BasePresenter<DynamicIssueContract.IView> implements DynamicIssueContract.IPresenter {

    public DynamicIssuePresenter(DynamicIssueContract.IView view, Context context) {
        super(view, context);
    }

    /**
     * Uploads all given parts in one request and shows the loading_upload text while it runs. On
     * success the server's string data is taken as the image URL, a success toast is shown, and
     * the URL goes to setImageUrl. A failure gives no toast and no view call.
     */
    @Override
    public void uploadImage(List<MultipartBody.Part> files) {
        RetrofitHandler.getInstance().getAPIService()
                .uploadImage(files)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext,
                        mContext.getString(R.string.loading_upload)) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        String imageUrl = baseResponseEntity.getData();

                        Util.getToastUtils().show(R.string.upload_success);
                        mView.setImageUrl(imageUrl);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * labelType, page and pageSize never reach the request, so the view always gets the full list
     * returned by listTopicConfig.
     */
    @Override
    public void getLabeData(LabelType labelType, int page, int pageSize) {

        // Built but not sent: the topic config request takes no query
        Map<String, Object> query = new HashMap<>();
        query.put("labelType", labelType.name());
        // Constants.getUserInfoDta() must already hold the profile, as MyPresenter.getSelfInfo
        // stores it. If the profile or its sex is null, this line throws NullPointerException
        // before any request starts.
        query.put("sex", Constants.getUserInfoDta().getSex().name());

        RetrofitHandler.getInstance().getAPIService()
                .listTopicConfig()
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<List<LabelResponseEntity>>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<List<LabelResponseEntity>> baseResponseEntity) {
                        mView.setLabelData(baseResponseEntity.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * Serializes the whole DTO to JSON with Gson and posts it as a UTF-8 application/json body.
     */
    @Override
    public void publishDynamic(PublishDynamicDto publishDynamicDto) {
         RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),GsonUtils.toJson(publishDynamicDto));
        RetrofitHandler.getInstance().getAPIService()
                .publishDynamic(requestBody)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        // mContext must be an Activity or the cast throws ClassCastException.
                        // Success finishes that screen and does not call the view.
                        Util.getToastUtils().show("动态发布成功");
                        ((Activity) mContext).finish();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // Because finish is not called on failure, the screen stays open with the
                        // server message shown and publishDynamicFail called.
                        Util.getToastUtils().show(msg);
                        mView.publishDynamicFail();
                    }
                });
    }
}

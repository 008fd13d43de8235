/*
 * Backs another user's profile page: it loads their header data and paged posts. It also lets the
 * current user block or report a post, block or report the user, and like a post. Every request
 * uses the shared API service and reports back through OtherUserContracat.IView, and most failures
 * become toasts. Post loading compares the viewed account with the profile cached in Constants to
 * choose between the own-posts endpoint and the general post listing.
 */
package com.cynotec.aegean.presenter;

import android.content.Context;

import com.blankj.utilcode.util.CollectionUtils;
import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.contract.OtherUserContracat;
import com.cynotec.aegean.util.Util;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.OthersPageDto;
import com.cynotec.service.dto.ShowDynamicDto;
import com.cynotec.service.dto.enums.PraiseTypeEnum;
import com.cynotec.service.dto.enums.UserCategoryEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherUserPresenter implements OtherUserContracat.IPresenter {
    private OtherUserContracat.IView mView;
    private Context mContext;

    public OtherUserPresenter(OtherUserContracat.IView view, Context context) {
        this.mView = view;
        this.mContext = context;
    }

    @Override
    public void getDynamic(int page, int pageSize,String queryAccount,String tag) {
        Map<String, Object> query = new HashMap<>();
        query.put("page", page);
        query.put("pageSize", pageSize);
        query.put("queryAccount", queryAccount);
        query.put("tag",tag);
        // queryAccount must be non-null and Constants must already hold the profile, or this line
        // throws NullPointerException. When queryAccount equals the signed-in account, as on one's
        // own page, getSelfDynamic is used. Any other account goes to listdynamic with the same
        // query. Both branches handle replies identically.
        if(queryAccount.equals(Constants.getUserInfoDta().getAccount())) {
            RetrofitHandler.getInstance().getAPIService()
                    .getSelfDynamic(query)
                    .compose(RxTransformerHelper.observableIO2Main(mContext))
                    .subscribe(new BaseObserver<List<ShowDynamicDto>>(mContext) {
                        @Override
                        protected void onSuccess(BaseResponseEntity<List<ShowDynamicDto>> baseResponseEntity) {
                            // An empty reply matters only on page Constants.page, where the
                            // empty-state view is shown. An empty reply for any other page leaves
                            // the view as it is.
                            if(CollectionUtils.isEmpty(baseResponseEntity.getData())) {
                                if(page == Constants.page) {
                                    mView.showEmptyDynamicView();
                                }
                            } else {
                                mView.setDynamicData(baseResponseEntity.getData());
                            }
                        }

                        @Override
                        protected void onFailure(int code, String msg) {
                            // A failure on page Constants.page shows the empty state instead of a
                            // toast. Other pages keep what is shown and toast the server message.
                            if(page == Constants.page) {
                                mView.showEmptyDynamicView();
                            } else {
                                Util.getToastUtils().show(msg);
                            }
                        }
                    });
        } else {
            RetrofitHandler.getInstance().getAPIService()
                    .listdynamic(query)
                    .compose(RxTransformerHelper.observableIO2Main(mContext))
                    .subscribe(new BaseObserver<List<ShowDynamicDto>>(mContext) {
                        @Override
                        protected void onSuccess(BaseResponseEntity<List<ShowDynamicDto>> baseResponseEntity) {
                            // Same empty-list rule as the own-posts branch above.
                            if(CollectionUtils.isEmpty(baseResponseEntity.getData())) {
                                if(page == Constants.page) {
                                    mView.showEmptyDynamicView();
                                }
                            } else {
                                mView.setDynamicData(baseResponseEntity.getData());
                            }
                        }

                        @Override
                        protected void onFailure(int code, String msg) {
                            if(page == Constants.page) {
                                mView.showEmptyDynamicView();
                            } else {
                                Util.getToastUtils().show(msg);
                            }
                        }
                    });
        }
    }

    /**
     * Hands the OthersPageDto for the account straight to setOtherUserDta. Failures toast the
     * server message.
     */
    @Override
    public void getOtherUserPage(String account) {
        RetrofitHandler.getInstance().getAPIService()
                .getOtherUserPage(account)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<OthersPageDto>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<OthersPageDto> baseResponseEntity) {
                        mView.setOtherUserDta(baseResponseEntity.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        Util.getToastUtils().show(msg);
                    }
                });
    }

    /**
     * type picks the failure wording, with 0 reading as report and any other value as block. It is
     * echoed with dynamicId to setBlockDynamic. The request sends only the id, so reporting and
     * blocking hit the same endpoint.
     */
    @Override
    public void blockDynamic(int type, String dynamicId) {
        RetrofitHandler.getInstance().getAPIService()
                .blockDynamic(dynamicId)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        mView.setBlockDynamic(type,dynamicId);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        Util.getToastUtils().show((type == 0 ? "举报" : "屏蔽") + "失败");
                    }
                });
    }

    /**
     * blockType is never sent; the request carries only the account and the name of the user
     * category. blockType picks the failure wording, with 0 reading as report and any other value
     * as blacklist, and is passed to setBlockUserSuccess.
     */
    @Override
    public void blockUser(int blockType, String account, UserCategoryEnum userCategory) {
        RetrofitHandler.getInstance().getAPIService()
                .blockUser(account, userCategory.name())
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        mView.setBlockUserSuccess(blockType);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        Util.getToastUtils().show((blockType == 0 ? "举报" : "拉黑") + "失败");
                    }
                });

    }

    /**
     * Same praise call as on the tag list: the author's account, the DYNAMIC type and the post id.
     * The same data object returns to likeDynamicSuccess, and failures toast the server message.
     */
    @Override
    public void likeDynamic(ShowDynamicDto data) {
        RetrofitHandler.getInstance().getAPIService()
                .praiseUser(data.getAccount(), PraiseTypeEnum.DYNAMIC.name(), data.getDynamicId())
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> baseResponseEntity) {
                        mView.likeDynamicSuccess(data);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        Util.getToastUtils().show(msg);
                    }
                });
    }
}

/*
 * Adapts RxJava responses wrapped in BaseResponseEntity into two callbacks, onSuccess and
 * onFailure, which subclasses implement. A loading dialog is shown when the subscription starts
 * and is closed when onNext or onError arrives; onComplete leaves it alone. onNext routes by the
 * response code. A success goes to onSuccess, and a token failure or login jump logs out and opens
 * the login screen. Codes 4000 to 4999 fetch a popup description from the server through a nested
 * observer, and any other code reaches onFailure. onError maps transport exceptions to
 * NETWORKERROR_CODE.
 */
package com.cynotec.aegean.api;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.ui.login.LoginMainActivity;
import com.cynotec.aegean.view.PopupUtil;
import com.cynotec.service.HttpCode;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.SkipPop;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver<T> implements Observer<BaseResponseEntity<T>> {

    protected Context mContext;
    /**
     * Set by showProgressDialog and cleared by closeProgressDialog, so it is null whenever no
     * dialog is showing and a second close does nothing.
     */
    private QMUITipDialog mDialog;
    /**
     * Defaults to true, so only the boolean constructor can suppress the loading dialog; the
     * nested popup lookup passes false.
     */
    private boolean isShowDialog = true;
    /**
     * Null unless the text constructor is used, in which case showProgressDialog falls back to the
     * loading_text resource.
     */
    private String dialogText;

    public BaseObserver(Context context) {
        this.mContext = context;
    }

    public BaseObserver(Context context, String dialogtext) {
        this.dialogText = dialogtext;
        this.mContext = context;
    }

    public BaseObserver(Context context, boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
        this.mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.onRequestStart();
    }

    @Override
    public void onNext(BaseResponseEntity<T> baseEntity) {
        // The dialog is closed before any callback runs, so a subclass that opens a screen or
        // popup from a callback does so with the loader already gone.
        this.onRequestEnd();
        String otherErrorInfo = mContext.getResources().getString(R.string.network_error);
        if (baseEntity.getCode() == HttpCode.SUCCESS_CODE) {
            // Exceptions thrown by a subclass's onSuccess are printed and swallowed, so they never
            // take RxJava's error path and onError is not called for them.
            try {
                onSuccess(baseEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (baseEntity.getCode() == HttpCode.TOKEN_FAIL_CODE || baseEntity.getCode() == HttpCode.JUMPLOGIN_CODE) {
            // Neither onSuccess nor onFailure runs on this path; the caller sees only the switch
            // to the login screen.
            Constants.loginOut();
            ActivityUtils.startActivity(LoginMainActivity.class);
        } else {
            // For example, code 4003 goes to the popup lookup, while 3999 or 5000 goes straight to
            // onFailure.
            if (baseEntity.getCode() >= 4000 && baseEntity.getCode() < 5000) {
                this.getErrorDialog(baseEntity);
            } else {
                try {
                    // A blank server message is replaced by the network_error resource, so
                    // onFailure always gets displayable text.
                    if (!TextUtils.isEmpty(baseEntity.getMsg())) {
                        this.onFailure(baseEntity.getCode(), baseEntity.getMsg());
                    } else {
                        this.onFailure(baseEntity.getCode(), otherErrorInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void getErrorDialog(BaseResponseEntity<T> baseEntity) {
        // The lookup uses the shared API service with its own dialog turned off, so only the outer
        // request's loader ever appears.
        RetrofitHandler.getInstance().getAPIService().getSkipPop(baseEntity.getCode())
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<SkipPop>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<SkipPop> tBaseEntity) {
                        // A missing popup description for this code is reported to the outer
                        // observer as a network error, under the lookup's own code.
                        if(tBaseEntity.getData()==null){
                            BaseObserver.this.onFailure(tBaseEntity.getCode(),mContext.getResources().getString(R.string.network_error));

                        }else {
                            PopupUtil.getInstance(mContext).setListener(new PopupUtil.OnObserverListener() {
                                @Override
                                public void onSuccess() {
                                    // Confirming the popup hands the original, non-success
                                    // response to the outer onSuccess, so subclasses can receive
                                    // entities whose code is in the 4000 range.
                                    BaseObserver.this.onSuccess(baseEntity);
                                }

                                @Override
                                public void onFail() {
                                    BaseObserver.this.onFailure(tBaseEntity.getCode(),mContext.getResources().getString(R.string.network_error));
                                }
                            }).showPopup(tBaseEntity.getData());

                        }
                    }

                    @Override
                    protected void onFailure(int resultCode, String errorInfo) {
                        // Failures of the lookup itself, including its transport errors, are
                        // forwarded to the outer observer unchanged.
                        BaseObserver.this.onFailure(resultCode, errorInfo);
                    }
                });

    }


    @Override
    public void onError(Throwable e) {
        this.onRequestEnd();
        String otherErrorInfo = mContext.getResources().getString(R.string.network_error);
        String timeoutErrorInfo = mContext.getResources().getString(R.string.timeout_error);
        try {
            // Connection, timeout and unknown-host failures all share NETWORKERROR_CODE and are
            // given the timeout_error text.
            if (e instanceof ConnectException
                    || e instanceof TimeoutException
                    || e instanceof NetworkErrorException
                    || e instanceof SocketTimeoutException
                    || e instanceof UnknownHostException) {
                this.onFailure(HttpCode.NETWORKERROR_CODE, timeoutErrorInfo);
            }
               else if (e.getMessage() != null && e.getMessage().contains(String.valueOf(HttpCode.TOKEN_FAIL_CODE))) {
                Constants.loginOut();
                ActivityUtils.startActivity(LoginMainActivity.class);

            } else {
                this.onFailure(HttpCode.NETWORKERROR_CODE, otherErrorInfo);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    protected void onRequestStart() {
        showProgressDialog();
    }

    protected void onRequestEnd() {
        closeProgressDialog();
    }

    @Override
    public void onComplete() {

    }

    /**
     * 请求成功
     *
     * @param entity 服务器返回的数据
     */
    protected abstract void onSuccess(BaseResponseEntity<T> entity);

    /**
     * 请求失败
     *
     * @param errorCode int类型，服务器返回的code，用以标识返回数据状态
     * @param errorMsg  String 返回错误提示信息
     */
    protected abstract void onFailure(int errorCode, String errorMsg);

    public void showProgressDialog() {
        if (isShowDialog) {
            // A new dialog is built on every call; the tip text is dialogText unless
            // StringUtil.isEmpty reports it empty.
            mDialog = new QMUITipDialog.Builder(mContext)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(StringUtil.isEmpty(dialogText)?mContext.getString(R.string.loading_text):dialogText)
                    .create();
            mDialog.show();
        }
    }

    public void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

}

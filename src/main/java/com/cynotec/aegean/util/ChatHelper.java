/*
 * Sends IM text messages and opens one-to-one chats, each only after the server's virtualChatInit
 * call for the account and category has succeeded. Both paths call virtualChatInit with the
 * account and category.name(), so category must not be null. A failed init shows the server
 * message as a toast and goes no further. One sendTextMessage overload wraps a callback that only
 * hears about success. The other builds the text message with the accost code and sends it through
 * the IM message service.
 */
package com.cynotec.aegean.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.popup.SecondConfirmationPopup;
import com.cynotec.aegean.ui.my.EditAvatarAndNickNameActivity;
import com.cynotec.aegean.ui.uikit.NimP2pIntentBuilder;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.enums.UserCategoryEnum;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;

public class ChatHelper {
    /**
     * One-method callback: only a successful send is reported, and failures never reach it.
     */
    public interface ResponseCallBack<T> {
        void onSuccess(T result);
    }

    // The IM send answers without a body, so the callback gets null once the send reports 200.
    public static <T> void sendTextMessage(String message, ResponseCallBack<T> callBack, String account, String accostCode, UserCategoryEnum category) {
        // Any code other than 200, or an exception, is dropped here, so the caller gets no call at
        // all on failure.
        sendTextMessage(message, new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code == 200) callBack.onSuccess(null);
            }
        }, account, accostCode, category);
    }

    //转接聊天
    public static void startChatActivity(Context context, UserCategoryEnum category, String account) {
        // The chat screen opens only after the server accepts the init for this account and
        // category.
        RetrofitHandler.getInstance().getAPIService().virtualChatInit(account, category.name())
                .compose(RxTransformerHelper.observableIO2Main(context))
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> resultBase) {
                        new NimP2pIntentBuilder(context, account).startActivity();
                    }

                    @Override
                    protected void onFailure(int msgCode, String msg) {
                        Util.getToastUtils().show(msg);
                    }
                });
    }

    /**
     * Confirm closes the popup and opens the avatar and nickname editor; cancel only closes it.
     */
    private static void showVideoAuditPop(Context context) {
        SecondConfirmationPopup popup = new SecondConfirmationPopup(context);
        popup.setTitle("您的头像尚未认证，不能聊天");
        popup.setOkText("立即认证");
        popup.setCancelText("暂不聊天");

        popup.setOnConsentSelectPopupListener(new SecondConfirmationPopup.OnConsentSelectPopupListener() {
            @Override
            public void selectedConsent() {
                // The popup is dismissed before the editor starts, so it does not stay over the
                // old screen.
                popup.dismiss();
                context.startActivity(new Intent(context, EditAvatarAndNickNameActivity.class));
            }

            @Override
            public void selectedCancel() {
                popup.dismiss();
            }
        });
        popup.showPopupWindow();
    }

    public static void sendTextMessage(String message, RequestCallback<Void> callbackWrapper,String account,String accostCode, UserCategoryEnum category) {
        // The Rx transform and the observer use whatever activity is on top when this is called,
        // not a context passed in.
        Activity context = ActivityUtils.getTopActivity();
        RetrofitHandler.getInstance().getAPIService().virtualChatInit(account, category.name())
                .compose(RxTransformerHelper.observableIO2Main(context))
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> resultBase) {
                        // 创建文本消息
                        IMMessage textMessage = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, message);
                        // The accost code is carried in the message's remote extension under the
                        // key "accostCode", so it travels with the message to the other side.
                        textMessage.setRemoteExtension(new HashMap<String, Object>(){
                            {
                                put("accostCode", accostCode);
                            }
                        });
                        // 发送
                        NIMClient.getService(MsgService.class).sendMessage(textMessage, false).setCallback(callbackWrapper);
                    }

                    @Override
                    protected void onFailure(int msgCode, String msg) {
                        // On init failure only a toast is shown, and callbackWrapper is never
                        // called, so the caller gets no result for this send.
                        Util.getToastUtils().show(msg);
                    }
                });

    }
}

package com.cynotec.aegean.util;

import android.content.Context;
import android.text.TextUtils;

import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.InitFVBioDto;
import com.cynotec.service.dto.enums.AuditStatusEnum;

/**
 * 视频认证：initFVBio取得请求号和令牌 → 人脸认证服务 → getFVBioResult查询结果 → 通知监听
 */
public class VideoVerifyHelper {
    private static VideoVerifyHelper mHelper;
    private Context mContext;
    private VideoVerifyListener mListener;

    public interface VideoVerifyListener {
        void onSuccess();

        void onFail();
    }

    private VideoVerifyHelper() {
    }

    public static synchronized VideoVerifyHelper getInstance(Context context) {
        if (mHelper == null) {
            mHelper = new VideoVerifyHelper();
        }
        mHelper.mContext = context;
        return mHelper;
    }

    /**
     * The listener may be set after start(): every step answers later, on the main thread.
     */
    public VideoVerifyHelper setListener(VideoVerifyListener listener) {
        mListener = listener;
        return this;
    }

    public VideoVerifyHelper start() {
        Context context = mContext;
        RetrofitHandler.getInstance().getAPIService().initFVBio()
                .compose(RxTransformerHelper.observableIO2Main(context))
                .subscribe(new BaseObserver<InitFVBioDto>(context, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<InitFVBioDto> entity) {
                        InitFVBioDto dto = entity.getData();
                        String requestId = FaceVerifyService.verify(dto);
                        if (requestId == null) {
                            notifyResult(false);
                        } else {
                            queryResult(context, requestId);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        Util.getToastUtils().show(msg);
                        notifyResult(false);
                    }
                });
        return this;
    }

    private void queryResult(Context context, String requestId) {
        RetrofitHandler.getInstance().getAPIService().getFVBioResult(requestId)
                .compose(RxTransformerHelper.observableIO2Main(context))
                .subscribe(new BaseObserver<String>(context, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<String> entity) {
                        notifyResult(AuditStatusEnum.PASS.name().equals(entity.getData()));
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        notifyResult(false);
                    }
                });
    }

    private void notifyResult(boolean success) {
        if (mListener == null) {
            return;
        }
        if (success) {
            mListener.onSuccess();
        } else {
            mListener.onFail();
        }
    }

    /**
     * Stand-in for the face-verification service (no vendor SDK here): a capture session opened
     * with the server's token completes under its request id, which it hands back for the
     * result query; without a token or request id the session cannot open.
     */
    private static class FaceVerifyService {
        static String verify(InitFVBioDto dto) {
            if (dto == null || TextUtils.isEmpty(dto.getBizToken()) || TextUtils.isEmpty(dto.getRequestId())) {
                return null;
            }
            return dto.getRequestId();
        }
    }
}

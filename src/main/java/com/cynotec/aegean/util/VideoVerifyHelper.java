/*
 * Runs a face-verification round trip as a presenter view. start asks MyPresenter.initFVBio for a
 * token; the presenter answers through setFVBToken, which runs FaceVerifyService.verify and then
 * asks for the result by request id. The answer arrives in setFVBioResult, and notifyResult turns
 * it into one onSuccess or onFail call. The shared instance keeps the listener and presenter
 * between calls.
 */
package com.cynotec.aegean.util;

import android.app.Activity;
import android.content.Context;

import com.cynotec.aegean.contract.MyContracat;
import com.cynotec.aegean.presenter.MyPresenter;
import com.cynotec.service.dto.InitFVBioDto;
import com.cynotec.service.dto.UserInfoResponseEntity;
import com.cynotec.service.dto.enums.AuditStatusEnum;

import faceverify.FaceVerifyService;

/**
 * 视频认证：MyPresenter.initFVBio取得请求号和令牌 → 人脸认证服务 → getFVBioResult查询结果 → 通知监听
 */
public class VideoVerifyHelper implements MyContracat.IView {
    private static VideoVerifyHelper mHelper;
    private MyPresenter mPresenter;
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
        // A new presenter bound to the given context replaces the old one on every getInstance
        // call.
        mHelper.mPresenter = new MyPresenter(mHelper, context);
        return mHelper;
    }

    /**
     * The listener may be set after start(): every step answers later, on the main thread.
     */
    public VideoVerifyHelper setListener(VideoVerifyListener listener) {
        // A later call replaces the listener, so only the latest one hears the result.
        mListener = listener;
        return this;
    }

    public VideoVerifyHelper start() {
        mPresenter.initFVBio();
        return this;
    }

    @Override
    public void setFVBToken(InitFVBioDto tokenDto) {
        // A null request id ends the flow as a failure without querying the server.
        String requestId = FaceVerifyService.verify(tokenDto);
        if (requestId == null) {
            notifyResult(false);
        } else {
            mPresenter.getFVBioResult(requestId);
        }
    }

    @Override
    public void setFVBioResult(String result) {
        // Only the exact PASS name counts; null or any other status is a failure.
        notifyResult(AuditStatusEnum.PASS.name().equals(result));
    }

    /**
     * These view callbacks are not needed for verification and are left empty.
     */
    @Override
    public void setSelfInfo(UserInfoResponseEntity dto) {

    }

    @Override
    public void startActivity(Class<? extends Activity> cls) {

    }

    private void notifyResult(boolean success) {
        // With no listener the result is dropped.
        if (mListener == null) {
            return;
        }
        if (success) {
            mListener.onSuccess();
        } else {
            mListener.onFail();
        }
    }
}

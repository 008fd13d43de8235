/*
 * Builds the OkHttp pieces that RetrofitHandler chains onto its client: a header interceptor, a
 * logging interceptor, an offline cache interceptor and a retry interceptor, applied to each
 * request in that order, plus an authenticator. The retry interceptor reads each response body
 * without consuming it and retries once, after a second, on the retry code. On a token failure it
 * refreshes the login through the same Retrofit service and replays the request with the new
 * access token. Login data in Constants is read for headers and replaced after a refresh, and the
 * static Constants.isRefreshToken flag coordinates refreshes.
 */
package com.cynotec.aegean.api;

import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.service.HttpCode;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.dto.LoginSmsResponseEntity;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

public class InterceptorHelper {
    public static String TAG = "Interceptor";

    public static HttpLoggingInterceptor getLogInterceptor() {
        //获取log拦截器
      HttpLoggingInterceptor mLog = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d(TAG, "LogInterceptor---------: " + message);
            }
        });
        //只在调试版打印请求：正式版的日志里不留token和请求内容
        mLog.setLevel(AppUtils.isAppDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return mLog;

    }

    public static Interceptor getCacheInterceptor() {
        //获取okhttp缓存数据的拦截器、无网络时强制读取缓存
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Online requests pass through untouched, so the normal HTTP caching rules apply
                // to them.
                if (!NetworkUtils.isConnected()) {
                    //如果没有网络，使用缓存，则强制读取缓存
                    CacheControl cacheControl = new CacheControl.Builder()
                            //让缓存只用于离线访问
                            .onlyIfCached()
                            //设置缓存可过期时间 40320秒
                            .maxStale(40320, TimeUnit.SECONDS)
                            .build();
                    // With onlyIfCached, OkHttp never touches the network, and if no usable cached
                    // copy exists it answers with a 504 instead. The stale limit of 40320 seconds
                    // is 672 minutes, about 11.2 hours past expiry.
                    request = request
                            .newBuilder()
                            .cacheControl(cacheControl)
                            .build();
                }
                return chain.proceed(request);
            }

        };
    }

    public static Interceptor getRetryInterceptor() {
        //获取okhttp重试机制的拦截器
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Application interceptors may call proceed more than once, and the retry and
                // replay below rely on this.
                Response response = chain.proceed(request);
                try {
                    ResponseBody body = response.body();
                    BufferedSource source = body.source();
                    // Buffers the whole body and reads from a clone of the buffer, so the original
                    // source stays unread and Retrofit can parse the same bytes downstream.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Buffer clone = buffer.clone();
                    String string = clone.readString(Charset.forName("UTF-8"));
                    // A body that is not JSON of this shape throws here and is caught below, so
                    // the response is returned unchanged.
                    BaseResponseEntity baseResponseEntity = GsonUtils.fromJson(string, BaseResponseEntity.class);
                    // Only one retry is made, one second later, and its response is not inspected
                    // again; the token check below still uses the first response's code.
                    if (baseResponseEntity.getCode() == HttpCode.RETRY_CODE) {
                        Log.d(TAG, "LogInterceptor---------: " + "重试" + request.url().toString());
                        Thread.sleep(1000);
                        response = chain.proceed(request);
                    }
                    // The flag stays false while a refresh is in flight. The refresh call passes
                    // through this same interceptor, so this keeps it from starting a nested
                    // refresh if it also reports a token failure.
                    if (baseResponseEntity.getCode() == HttpCode.TOKEN_FAIL_CODE&&Constants.isRefreshToken) {
                        Log.d(TAG, "LogInterceptor---------: " + "刷新token");
                        Constants.isRefreshToken=false;
                        String account = Constants.getLoginResponse().getAccount();
                        String refreshToken = Constants.getLoginResponse().getRefreshToken();
                        // Without a stored account or refresh token there is nothing to refresh,
                        // so the flag is restored and the failed response is returned.
                        if (StringUtils.isEmpty(account)||StringUtils.isEmpty(refreshToken)){
                            Constants.isRefreshToken=true;
                            return response;
                        }else {
                            Map<String,Object> params=new HashMap<>();
                            params.put("account",account);
                            params.put("refreshToken",refreshToken);
                            // Runs synchronously on the interceptor's thread through the shared
                            // client, so the header interceptor adds the old token to this call
                            // too.
                            BaseResponseEntity<LoginSmsResponseEntity> refreshBody = RetrofitHandler.getInstance().getAPIService().refresh(params).execute().body();
                            Constants.isRefreshToken=true;
                            // A missing body, a non-success code or empty data each leave the
                            // original token-failure response as the result.
                            if(ObjectUtils.isEmpty(refreshBody)){
                                return response;
                            }else {
                                if (refreshBody.getCode()!=HttpCode.SUCCESS_CODE){
                                    return response;
                                }else {
                                    LoginSmsResponseEntity data = refreshBody.getData();
                                    if(ObjectUtils.isEmpty(data)){
                                        return response;
                                    }else {
                                        String accessToken = data.getAccessToken();
                                        // The new login data is stored before the replay, so the
                                        // headers of later requests pick up the new token.
                                        Constants.setLoginResponse(data);
                                        // header replaces any dating-auth value already on the
                                        // request, unlike addHeader in the header interceptor.
                                        Request newRequest =
                                                response.request().newBuilder()
                                                        .header("dating-auth", accessToken)
                                                        .build();
                                        return chain.proceed(newRequest);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from reading, parsing, sleeping or the refresh call are printed,
                    // and the latest response is returned.
                    e.printStackTrace();
                }
                return response;

            }
        };
    }

    public static Authenticator getTokenAuthenticator() {
        //获取okhttp的认证器，直接返回原请求
        return new Authenticator() {
            @Override
            public Request authenticate(Route route, Response response) throws IOException {
                // When installed, OkHttp answers an authentication challenge by repeating the
                // failed request as it is.
                return response.request();
            }
        };
    }

    public static Interceptor getHeaderInterceptor() {
        //获取okhttp添加公共请求头的拦截器
        return new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Only requests with a body get the common headers; body-less requests, such as
                // GETs, go out without the token.
                if (request.body() != null) {
                    Request newRequest = request.newBuilder()
                            .addHeader("dating-auth", Constants.getLoginResponse() != null ? Constants.getLoginResponse().getAccessToken() : "")
                            .addHeader("clientId", Constants.getInitAppData() != null ? String.valueOf(Constants.getInitAppData().getAppClientId()) : "")
                            .addHeader("appVersion", AppUtils.getAppVersionName())
                            .addHeader("platform", "android")
                            .build();
                    return chain.proceed(newRequest);
                } else {
                    return chain.proceed(request);
                }
            }
        };
    }

}

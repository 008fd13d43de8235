/*
 * Holds the app's single Retrofit setup: one OkHttpClient with a disk cache and the interceptors
 * from InterceptorHelper, and one ObservableAPI proxy created from it. getInstance builds
 * everything on its first call. Every caller reaches the server through getAPIService on that
 * instance, including the interceptors' token refresh and BaseObserver's popup lookup.
 */
package com.cynotec.aegean.api;

import com.blankj.utilcode.util.Utils;
import com.cynotec.service.ObservableAPI;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHandler {
    private static OkHttpClient mOkHttpClient;
    private static ObservableAPI mObservableAPI;
    private static Retrofit mRetrofit;
    private static RetrofitHandler mRetrofitHandler = null;

    private RetrofitHandler() {
        initRetrofit();
    }

    /**
     * 单例模式获取本类的对象实例
     *
     * @return RetrofitHandler实例
     */
    public synchronized static RetrofitHandler getInstance() {
        // getInstance is already synchronized, so the inner lock and second check only repeat the
        // guarantee that the constructor runs once.
        if (mRetrofitHandler == null) {
            synchronized (RetrofitHandler.class) {
                if (mRetrofitHandler == null) {
                    mRetrofitHandler = new RetrofitHandler();
                }
            }
        }
        return mRetrofitHandler;
    }

    /**
     * 初始化Retrofit
     */

    private void initRetrofit() {
        // The client must exist before the Retrofit builder runs, because the builder takes it as
        // its client.
        initOkHttpClient();
        //获取retrofit的实例
        mRetrofit = new Retrofit.Builder()
                //服务器地址：系统属性 aegean.api.url，未设置时为默认地址
                .baseUrl(System.getProperty("aegean.api.url", "http://203.0.113.10:21043/"))
                //添加Gson转换器
                .addConverterFactory(GsonConverterFactory.create())
                //添加rxjava转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                //设置使用okhttp网络请求
                .client(mOkHttpClient)
                .build();
        //获取接口服务
        mObservableAPI = mRetrofit.create(ObservableAPI.class);
    }

    private static void initOkHttpClient() {
        if (mOkHttpClient == null) {
            synchronized (RetrofitHandler.class) {
                if (mOkHttpClient == null) {
                    // The cache lives in an HttpCache folder under the app's cache directory; 100
                    // * 1024 * 1024 is 104,857,600 bytes.
                    File cacheFile = new File(Utils.getApp().getCacheDir(), "HttpCache");
                    int cacheSize = 100 * 1024 * 1024; //100Mib
                    // In OkHttp a timeout of zero means none, so the connect, read and write
                    // limits below are all disabled. Interceptors run in the order they are added,
                    // with the header interceptor first and the retry interceptor last.
                    Cache cache = new Cache(cacheFile, cacheSize);
                    //设置请求参数
                    mOkHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(0, TimeUnit.SECONDS)
                            .readTimeout(0, TimeUnit.SECONDS)
                            .writeTimeout(0, TimeUnit.SECONDS)
                            .addInterceptor(InterceptorHelper.getHeaderInterceptor())
                            .addInterceptor(InterceptorHelper.getLogInterceptor())
                            .addInterceptor(InterceptorHelper.getCacheInterceptor())
                            .addInterceptor(InterceptorHelper.getRetryInterceptor())
                            .cache(cache)
                            .build();
                }

            }
        }
    }

    /**
     * 获取RetrofitService
     *
     * @return RetrofitService
     */
    public ObservableAPI getAPIService() {
        // The proxy is shared by all callers and uses whatever base URL the system property held
        // when the singleton was built.
        return mObservableAPI;
    }
}

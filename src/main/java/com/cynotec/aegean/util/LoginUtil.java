/*
 * Runs the app start chain: initApp, then getSelfInfo for a logged-in user, then the location
 * report, then the discover list, ending on a target activity with all others finished. Each step
 * is a Retrofit call whose callback starts the next one. Failures branch to the register screen,
 * the main screen, the welcome screen or a toast. The context and the target activity class are
 * static fields that every getInstance call overwrites. The callbacks read them when they run, so
 * the values from the most recent getInstance call are the ones used. Each call to initApp starts
 * a new chain.
 */
package com.cynotec.aegean.util;

import android.app.Activity;
import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.cynotec.aegean.api.BaseObserver;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.ui.main.MainActivity;
import com.cynotec.aegean.ui.register.RegisterActivity;
import com.cynotec.aegean.ui.splash.FristEnterActivity;
import com.cynotec.aegean.ui.splash.SplashPageActivity;
import com.cynotec.service.HttpCode;
import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.base.RxTransformerHelper;
import com.cynotec.service.dto.DiscoverCardDto;
import com.cynotec.service.dto.InitAppRequestEntity;
import com.cynotec.service.dto.InitAppResponseEntity;
import com.cynotec.service.dto.LBSLocationType;
import com.cynotec.service.dto.UserInfoResponseEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginUtil {
    private static LoginUtil mLoginUtil;
    /**
     * Replaced on every getInstance call and used by every request and callback in the chain.
     */
    private static Context mContext;
    /**
     * Set only by the two-argument getInstance and never cleared; null means the chain ends on
     * MainActivity.
     */
    private static Class<? extends Activity> mAclass;

    /**
     * Updates mContext even when the instance already exists, but leaves mAclass as the last
     * two-argument call set it.
     */
    public static synchronized LoginUtil getInstance(Context context) {
        mContext = context;
        if (mLoginUtil == null) {
            synchronized (RetrofitHandler.class) {
                if (mLoginUtil == null) {
                    mLoginUtil = new LoginUtil();
                }
            }
        }
        return mLoginUtil;
    }

    public static synchronized LoginUtil getInstance(Context context, Class<? extends Activity> aclass) {
        mAclass = aclass;
        mContext = context;
        if (mLoginUtil == null) {
            synchronized (RetrofitHandler.class) {
                if (mLoginUtil == null) {
                    mLoginUtil = new LoginUtil();
                }
            }
        }
        return mLoginUtil;
    }

    private LoginUtil() {

    }

    /**
     * 初始化初始化应用信息
     */
    public void initApp() {
        InitAppRequestEntity dto = new InitAppRequestEntity();
        dto.setAppMac(DeviceUtils.getMacAddress());
        dto.setAppVersion(AppUtils.getAppVersionName());
        // The device id is the MD5 hex string of the MAC address text, so it changes only if the
        // reported MAC changes.
        dto.setDeviceId(EncryptUtils.encryptMD5ToString(DeviceUtils.getMacAddress()));
        dto.setDeviceType(DeviceUtils.getModel());
        dto.setPlatform("android");
        // The account is sent only when a login response is stored; on a first launch it is left
        // unset.
        if (Constants.getLoginResponse() != null)
            dto.setAccount(Constants.getLoginResponse().getAccount());
        dto.setResolution(Util.getResolution(mContext));
        dto.setSystemName(DeviceUtils.getSDKVersionName());
        dto.setSystemVersion(String.valueOf(DeviceUtils.getSDKVersionCode()));
        // Tenant id and market code are fixed values sent with every init request.
        dto.setTenantId("1345919499215519746");
        dto.setMarketCode("cynotec");
        // The request is kept in Constants before the call, so it is there whether or not the call
        // succeeds.
        Constants.initAppRequestData = dto;
        RetrofitHandler.getInstance()
                .getAPIService()
                .initApp(Util.object2Map(dto))
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<InitAppResponseEntity>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<InitAppResponseEntity> resultBase) {
                        // Init data is stored only on success. Success and failure both continue
                        // to getSelfInfo, but only for a logged-in user; without a login (first
                        // launch) the door pages, when there are some, or the welcome screen open.
                        Constants.setInitAppData(resultBase.getData());
                        if (Constants.getLoginResponse() != null)
                            getSelfInfo();
                        else if (ObjectUtils.isNotEmpty(resultBase.getData().getDoorPages()))
                            ActivityUtils.startActivity(SplashPageActivity.class);
                        else
                            ActivityUtils.startActivity(FristEnterActivity.class);
                    }

                    @Override
                    protected void onFailure(int msgCode, String msg) {
                        if (Constants.getLoginResponse() != null)
                            getSelfInfo();
                        else
                            ActivityUtils.startActivity(FristEnterActivity.class);
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void getSelfInfo() {
        RetrofitHandler.getInstance()
                .getAPIService()
                .getSelfInfo()
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<UserInfoResponseEntity>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<UserInfoResponseEntity> resultBase) {
                        // User info is stored before reportLocation so the later screens can read
                        // it.
                        Constants.setUserInfoDta(resultBase.getData());
                        reportLocation();
                    }

                    @Override
                    protected void onFailure(int msgCode, String s) {
                        // An unregistered account goes to the register screen with all other
                        // activities finished; any other failure shows the message and the chain
                        // stops there.
                        if (msgCode == HttpCode.UNREGISTER_CODE) {
                            Constants.getRegisterRequest();
                            ActivityUtils.startActivity(RegisterActivity.class);
                            ActivityUtils.finishOtherActivities(RegisterActivity.class);
                        }else{
                            Util.getToastUtils().show(s);
                        }
                    }
                });
    }

    /**
     * 上传定位
     */
    private void reportLocation() {
        // Without location permission the chain skips the report and the discover list and always
        // opens MainActivity, ignoring mAclass.
        if (PermissionUtils.isPermissionGranted(mContext, Constants.PERMISSION_LOCATIONS))
            checkLocationAble();
        else {
            ActivityUtils.startActivity(MainActivity.class);
            ActivityUtils.finishOtherActivities(MainActivity.class);
        }
    }

    /**
     * 获取发现列表
     */
    public void getDiscoverList() {
        Map<String, Object> maps = new HashMap<>();
        // Asks the server for up to 10 discover cards.
        maps.put("querySize", 10);
        RetrofitHandler.getInstance()
                .getAPIService()
                .listDiscover(maps)
                .compose(RxTransformerHelper.observableIO2Main(mContext))
                .subscribe(new BaseObserver<List<DiscoverCardDto>>(mContext, false) {
                    @Override
                    protected void onSuccess(BaseResponseEntity<List<DiscoverCardDto>> resultBase) {
                        // Success and failure navigate the same way; only success replaces the
                        // cached card list.
                        Constants.initCardList = resultBase.getData();
                        if (mAclass == null) {
                            ActivityUtils.startActivity(MainActivity.class);
                            ActivityUtils.finishOtherActivities(MainActivity.class);
                        } else {
                            ActivityUtils.startActivity(mAclass);
                            ActivityUtils.finishOtherActivities(mAclass);
                        }
                    }

                    @Override
                    protected void onFailure(int msgCode, String msg) {
                        if (mAclass == null) {
                            ActivityUtils.startActivity(MainActivity.class);
                            ActivityUtils.finishOtherActivities(MainActivity.class);
                        } else {
                            ActivityUtils.startActivity(mAclass);
                            ActivityUtils.finishOtherActivities(mAclass);
                        }
                    }
                });
    }

    private void checkLocationAble() {
        //定位
        LocationUtil.getInstance(mContext)
                .getLocation(new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        // A null location ends the chain here, with no report and no navigation.
                        if (bdLocation != null) {
                            double lon = bdLocation.getLongitude();
                            double lat = bdLocation.getLatitude();
                            // The coordinates are stored in the LBSLocationType singleton before
                            // the report, so they are kept even if the report fails.
                            LBSLocationType.getInstance().setLongitude(lon);
                            LBSLocationType.getInstance().setLatitude(lat);
                            Map<String, Object> map = new HashMap<>();
                            map.put("longitude", lon);
                            map.put("latitude", lat);
                            RetrofitHandler.getInstance()
                                    .getAPIService()
                                    .reportLocation(map)
                                    .compose(RxTransformerHelper.observableIO2Main(mContext))
                                    .subscribe(new BaseObserver<String>(mContext, false) {
                                        @Override
                                        protected void onSuccess(BaseResponseEntity<String> resultBase) {
                                            // Only a successful report goes on to the discover
                                            // list and then to mAclass, when it is set.
                                            getDiscoverList();
                                        }

                                        @Override
                                        protected void onFailure(int msgCode, String s) {
                                            // A failed report opens MainActivity directly,
                                            // ignoring mAclass and skipping the discover list.
                                            ActivityUtils.startActivity(MainActivity.class);
                                            ActivityUtils.finishOtherActivities(MainActivity.class);
                                        }
                                    });
                        }
                    }
                });
    }
}

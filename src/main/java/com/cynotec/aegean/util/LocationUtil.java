package com.cynotec.aegean.util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 单次定位：每次getLocation得到一次定位结果后即停止
 */
public class LocationUtil {
    private static LocationUtil mLocationUtil;
    private Context mContext;

    private LocationUtil() {
    }

    public static synchronized LocationUtil getInstance(Context context) {
        if (mLocationUtil == null) {
            mLocationUtil = new LocationUtil();
        }
        mLocationUtil.mContext = context.getApplicationContext();
        return mLocationUtil;
    }

    /**
     * Each request gets its own client, so a listener may ask again from inside its callback. The
     * client is stopped before the listener hears the result; a null result is passed on as is.
     */
    public void getLocation(BDAbstractLocationListener listener) {
        LocationClient client = new LocationClient(mContext);
        LocationClientOption option = new LocationClientOption();
        //需要城市等地址信息
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                client.unRegisterLocationListener(this);
                client.stop();
                listener.onReceiveLocation(bdLocation);
            }
        });
        client.start();
    }
}

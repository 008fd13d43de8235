// Stand-in for com.baidu.location.BDAbstractLocationListener (Baidu location SDK, not served by any registry):
// hears the result of a LocationClient request.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}

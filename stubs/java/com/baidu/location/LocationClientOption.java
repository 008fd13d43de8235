// Stand-in for com.baidu.location.LocationClientOption (Baidu location SDK, not served by any registry):
// the request settings a LocationClient uses.
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    /** When true, the result also carries the address (country, province, city ...) of the fix. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}

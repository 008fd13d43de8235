// Stand-in for com.baidu.location.BDLocation (Baidu location SDK, not served by any registry): one location
// result. Without a fix both coordinates are Double.MIN_VALUE, as the SDK reports a failure.
package com.baidu.location;

public class BDLocation {
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    String addrStr;
    String country;
    String province;
    String city;
    String district;
    String street;
    String adCode;
    String town;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getTown() {
        return town;
    }
}

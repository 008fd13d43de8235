package com.cynotec.service.dto;

/**
 * 当前定位信息（全局唯一）。Coordinates stay 0 until a fix arrives; Double.MIN_VALUE is the
 * location service's "no fix" value.
 */
public class LBSLocationType {
    private static final LBSLocationType INSTANCE = new LBSLocationType();

    //经度
    private double longitude;
    //纬度
    private double latitude;
    //详细地址
    private String addr;
    //国家
    private String country;
    //省份
    private String province;
    //城市
    private String city;
    //区县
    private String district;
    //街道
    private String street;
    //行政区划编码
    private String adcode;
    //乡镇
    private String town;

    private LBSLocationType() {
    }

    public static LBSLocationType getInstance() {
        return INSTANCE;
    }

    /**
     * True once a real fix has been stored: both coordinates set and neither the "no fix" value.
     */
    public boolean isLocationAvailable() {
        return longitude != 0 && latitude != 0
                && longitude != Double.MIN_VALUE && latitude != Double.MIN_VALUE;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setTown(String town) {
        this.town = town;
    }
}

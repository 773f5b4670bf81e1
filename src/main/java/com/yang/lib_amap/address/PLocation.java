/*
 * Mutable holder for a region code and a latitude/longitude pair. Each setter returns this, so
 * calls can be chained. Coordinates default to 0.0 and the code to null until they are set.
 */
package com.yang.lib_amap.address;

public class PLocation {

    /** 省市区的code */
    private String cityCode;

    private double lat;

    private double lng;

    public String getCityCode() {
        return cityCode;
    }

    public PLocation setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public double getLat() {
        return lat;
    }

    public PLocation setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public double getLng() {
        return lng;
    }

    public PLocation setLng(double lng) {
        this.lng = lng;
        return this;
    }
}

/*
 * Carries the inputs of AMapApi.geocodeQuery: the context fixed when the object is built, plus an
 * address name, a city code and a result listener, each set through a setter that returns this.
 */
package com.yang.lib_amap;

import android.content.Context;

import com.amap.api.services.geocoder.GeocodeSearch;

public class GeoQueryParams {
    /**
     * name and cityCode start out null and reach the geocode query unchanged, without the
     * empty-string substitution that the POI searches apply.
     */
    private String name;
    private String cityCode;
    private Context context;
    private GeocodeSearch.OnGeocodeSearchListener geoListener;

    public GeoQueryParams(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public GeoQueryParams setName(String name) {
        this.name = name;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public GeoQueryParams setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public GeocodeSearch.OnGeocodeSearchListener getGeoListener() {
        return geoListener;
    }

    public GeoQueryParams setGeoListener(GeocodeSearch.OnGeocodeSearchListener geoListener) {
        this.geoListener = geoListener;
        return this;
    }
}

/*
 * Carries the inputs of AMapApi's two POI searches through setters that each return this, with the
 * context fixed when the object is built. The nearby search reads every field, while the
 * nationwide search ignores cityCode, lat, lng and radius. The defaults are page 1, page size 10
 * and radius 5000. keyword and type may stay null because AMapApi turns them into empty strings,
 * but cityCode is passed through as it is.
 */
package com.yang.lib_amap;

import android.content.Context;

import com.amap.api.services.poisearch.PoiSearch;

public class SearchParams {
    //POI 查询关键字
    private String keyWord;
    //POI 查询类型
    private String type;
    // 区域编码
    private String cityCode;
    //当前页
    private int page = 1;
    //页显示的最多结果
    private int pageSize = 10;
    //点的纬度值
    private double lat;
    //点的经度值
    private double lng;
    //搜索半径
    private int radius = 5000;
    //监听器
    private PoiSearch.OnPoiSearchListener listener;
    //上下文
    private Context context;

    /**
     * The context has no setter, so it can only be given here, and both searches pass it to
     * PoiSearch.
     */
    public SearchParams(Context context) {
        this.context = context;
    }

    public int getRadius() {
        return radius;
    }

    public SearchParams setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public SearchParams setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        return this;
    }

    public String getType() {
        return type;
    }

    public SearchParams setType(String type) {
        this.type = type;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public SearchParams setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public int getPage() {
        return page;
    }

    public SearchParams setPage(int page) {
        this.page = page;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public SearchParams setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * lat and lng start at 0.0. The nearby search centres its bound on them, so both must be set
     * before that search runs.
     */
    public double getLat() {
        return lat;
    }

    public SearchParams setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public double getLng() {
        return lng;
    }

    public SearchParams setLng(double lng) {
        this.lng = lng;
        return this;
    }

    public PoiSearch.OnPoiSearchListener getListener() {
        return listener;
    }

    public SearchParams setListener(PoiSearch.OnPoiSearchListener listener) {
        this.listener = listener;
        return this;
    }
}

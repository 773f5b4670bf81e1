/*
 * Wraps the map SDK's location, camera, POI search and geocoding calls in static helpers that read
 * their inputs from small parameter holders: SearchParams, GeoQueryParams, AMapCameraParams and
 * AMapCameraMoveParams. Nothing is kept between calls. Each helper builds its own client, query or
 * camera position and starts it. The location and search helpers return at once and leave the
 * results to the caller's listener. The camera helpers turn the holder's lat, lng, scale, tilt and
 * yaw into a CameraPosition in that order of arguments.
 */
package com.yang.lib_amap;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.poisearch.PoiSearch;
import com.obrinia.base.utils.LL;

/**
 * 高德地图使用工具类
 */
public class AMapApi {
    /**
     * 定位一次
     */
    public static void startOnceLocation(Context context, AMapLocationListener locationListener) {
        // A new client is made on each call and only the listener below refers to it, so that
        // listener is what shuts it down.
        AMapLocationClient mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (locationListener != null) {
                    locationListener.onLocationChanged(aMapLocation);
                }
                // The client is stopped and destroyed after the first callback, so each call
                // delivers at most one location. This cleanup runs even when locationListener is
                // null.
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
        });
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }

    /**
     * 创建一个配置了初始相机参数的地图视图
     */
    public static MapView createMapViewWithLocation(Context context, AMapCameraParams cameraParams) {
        MapView mapView;
        // LatLng takes latitude first, so getLat comes before getLng. If only lat and lng are set,
        // the defaults give zoom 18, tilt 0 and yaw 0.
        LatLng latLng = new LatLng(cameraParams.getLat(), cameraParams.getLng());
        AMapOptions aMapOptions = new AMapOptions();
        CameraPosition cameraPosition = new CameraPosition(latLng, cameraParams.getScaleLevel(), cameraParams.getTiltAngle(), cameraParams.getYawAngle());
        aMapOptions.camera(cameraPosition);
        mapView = new MapView(context, aMapOptions);
        return mapView;
    }

    /**
     * 移动相机视角
     */
    public static void moveCamera(AMapCameraMoveParams moveParams) {
        // cameraParams stays null until setCameraParams is called, so callers must set it first or
        // the calls below throw.
        AMapCameraParams cameraParams = moveParams.getCameraParams();
        // Animated moves use the holder's duration, 1000 by default, and its callback, which may
        // be null. Otherwise the camera jumps straight to the new position.
        if (moveParams.isEnableAnimation()) {
            moveParams.getAMap().animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(cameraParams.getLat(), cameraParams.getLng()),
                    cameraParams.getScaleLevel(),
                    cameraParams.getTiltAngle(),
                    cameraParams.getYawAngle())
            ), moveParams.getDuration(), moveParams.getCancelableCallback());
        } else {
            moveParams.getAMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(cameraParams.getLat(), cameraParams.getLng()),
                    cameraParams.getScaleLevel(),
                    cameraParams.getTiltAngle(),
                    cameraParams.getYawAngle()
            )));
        }
    }

    /**
     * 搜索附近Poi列表
     */
    public static void searchNearByPoiList(SearchParams params) {
        // keyword and type go through trim, so null becomes an empty string. cityCode is passed
        // unchanged.
        PoiSearch.Query query = new PoiSearch.Query(trim(params.getKeyWord()), trim(params.getType()), params.getCityCode());
        query.setPageSize(params.getPageSize());// 设置每页最多返回多少条poiitem
        query.setPageNum(params.getPage());// 设置查询页码
        PoiSearch poiSearch = new PoiSearch(params.getContext(), query);
        // Limits results to a circle around the given point. With the SearchParams defaults, that
        // is page 1, 10 results per page, within a radius of 5000 around the centre.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(params.getLat(), params.getLng()), params.getRadius()));
        // With no listener, the search still runs, but nothing here receives its results.
        if (params.getListener() != null) {
            poiSearch.setOnPoiSearchListener(params.getListener());
        }
        poiSearch.searchPOIAsyn();
    }

    /**
     * 搜索全国范围内的Poi列表
     */
    public static void searchNationWidePoiList(SearchParams params) {
        // Unlike the nearby search, this one sets no city code and no search bound, so only the
        // keyword, type and paging shape the query.
        PoiSearch.Query query = new PoiSearch.Query(trim(params.getKeyWord()), trim(params.getType()), "");
        query.setCityLimit(true);
        query.setPageSize(params.getPageSize());// 设置每页最多返回多少条poiitem
        query.setPageNum(params.getPage());// 设置查询页码
        PoiSearch poiSearch = new PoiSearch(params.getContext(), query);
        if (params.getListener() != null) {
            poiSearch.setOnPoiSearchListener(params.getListener());
        }
        poiSearch.searchPOIAsyn();
    }

    /**
     * 地理编码查询
     * <p>
     * 将地名描述信息转换成地理坐标
     */
    public static void geocodeQuery(GeoQueryParams params) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(params.getContext());
        geocodeSearch.setOnGeocodeSearchListener(params.getGeoListener());
        //name表示地址信息,city表示查询的城市
        GeocodeQuery query = new GeocodeQuery(params.getName(), params.getCityCode());
        // Returns at once, and the result arrives on the listener taken from params.
        geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    /**
     * 在地图上添加一个标记物
     */
    private static void addMarker(AMap aMap, MarkerOptions options) {
        aMap.addMarker(options);
    }

    /**
     * Returns "" for null or empty input and any other string unchanged, so leading and trailing
     * spaces are kept.
     */
    private static String trim(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }


    /**
     * Passes fourteen fields to LL.V, one call per field, each prefixed with the name of its
     * getter. aMapLocation must be non-null.
     */
    public static void logAMapLocation(AMapLocation aMapLocation) {
        LL.V("getAdCode:" + aMapLocation.getAdCode());
        LL.V("getAddress:" + aMapLocation.getAddress());
        LL.V("getAoiName:" + aMapLocation.getAoiName());
        LL.V("getBearing:" + aMapLocation.getBearing());
        LL.V("getCity:" + aMapLocation.getCity());
        LL.V("getCityCode:" + aMapLocation.getCityCode());
        LL.V("getCountry:" + aMapLocation.getCountry());
        LL.V("getDescription:" + aMapLocation.getDescription());
        LL.V("getLocationDetail:" + aMapLocation.getLocationDetail());
        LL.V("getProvince:" + aMapLocation.getProvince());
        LL.V("getSatellites:" + aMapLocation.getSatellites());
        LL.V("getStreet:" + aMapLocation.getStreet());
        LL.V("getStreetNum:" + aMapLocation.getStreetNum());
        LL.V("getAccuracy:" + aMapLocation.getAccuracy());
    }

}

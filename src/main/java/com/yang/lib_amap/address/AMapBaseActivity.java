/*
 * Embeds a map view into a container that the subclass supplies and configures it, then passes the
 * activity's lifecycle callbacks on to that view. onCreate runs the superclass setup first, builds
 * the map from the subclass's default camera parameters, and then attaches a camera listener if
 * the subclass provides one. mMapView, aMap and mUiSettings are shared with subclasses once
 * onCreate has returned.
 */
package com.yang.lib_amap.address;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.base.smart.SmartActivity;
import com.yang.lib_amap.AMapApi;
import com.yang.lib_amap.AMapCameraParams;

/**
 * 高德地图相关业务 初始化基类
 */
public abstract class AMapBaseActivity<B extends ViewBinding, P extends BasePresenter<?>, E, A extends BaseAdapter<E>> extends SmartActivity<B, P, E, A> {

    protected MapView mMapView;
    protected AMap aMap;

    protected UiSettings mUiSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initMapEvent, because it assigns aMap, which the listener registration
        // dereferences. It also runs after super.onCreate, so getAMapFrameLayout is only asked for
        // its container once the superclass setup is done.
        initAMapAndComponent(savedInstanceState);
        initMapEvent();
    }

    private void initMapEvent() {
        AMap.OnCameraChangeListener onCameraChangeListener = createCameraChangeListener();
        // The default hook returns null, so subclasses that don't override it get no camera
        // listener at all.
        if (onCameraChangeListener != null) {
            aMap.setOnCameraChangeListener(onCameraChangeListener);
        }
    }

    private void initAMapAndComponent(Bundle savedInstanceState) {
        mMapView = AMapApi.createMapViewWithLocation(mActivity, getDefaultCameraParams());
        // The map fills the whole container, because both dimensions are MATCH_PARENT.
        getAMapFrameLayout().addView(mMapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The map view receives the saved state before getMap is called, which follows the
        // platform's MapView lifecycle contract.
        mMapView.onCreate(savedInstanceState);
        // An aMap that is already assigned is kept, and only a null one is fetched from the view.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);// 不显示默认地图缩放按钮
        mUiSettings.setLogoPosition(0);// Logo 位置
    }
    
    @Override
    protected void onDestroy() {
        // The map is torn down before the superclass's own destroy logic runs.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Override to receive camera movements. It is called once, in onCreate, after aMap exists.
     */
    protected AMap.OnCameraChangeListener createCameraChangeListener() {
        return null;
    }

    /** 用于Map上包裹的布局 */
    protected abstract ViewGroup getAMapFrameLayout();

    /** 默认显示的Map参数 */
    protected abstract AMapCameraParams getDefaultCameraParams();
}

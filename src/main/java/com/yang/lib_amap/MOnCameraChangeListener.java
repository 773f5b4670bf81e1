/*
 * Implements both camera-change callbacks as empty methods, so subclasses can override only the
 * one they need.
 */
package com.yang.lib_amap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

public class MOnCameraChangeListener implements AMap.OnCameraChangeListener {
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }
}

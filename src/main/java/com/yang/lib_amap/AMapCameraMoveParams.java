/*
 * Collects the inputs of AMapApi.moveCamera as a chainable builder. The target map is fixed when
 * the object is built, and each setter returns this. Animation is on by default with a duration of
 * 1000, while cameraParams and the callback start out null.
 */
package com.yang.lib_amap;

import com.amap.api.maps.AMap;

public class AMapCameraMoveParams {
    /**
     * Has no default, so it must be set through setCameraParams before moveCamera is called.
     */
    private AMapCameraParams cameraParams;

    private boolean enableAnimation = true;
    private long duration = 1000;
    private AMap.CancelableCallback cancelableCallback;
    private AMap aMap;

    public AMapCameraMoveParams(AMap aMap) {
        this.aMap = aMap;
    }

    public AMapCameraMoveParams setEnableAnimation(boolean enableAnimation) {
        this.enableAnimation = enableAnimation;
        return this;
    }

    public AMapCameraMoveParams setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AMapCameraMoveParams setCancelableCallback(AMap.CancelableCallback cancelableCallback) {
        this.cancelableCallback = cancelableCallback;
        return this;
    }

    public boolean isEnableAnimation() {
        return enableAnimation;
    }

    public long getDuration() {
        return duration;
    }

    public AMap.CancelableCallback getCancelableCallback() {
        return cancelableCallback;
    }

    public AMap getAMap() {
        return aMap;
    }

    public AMapCameraParams getCameraParams() {
        return cameraParams;
    }

    public AMapCameraMoveParams setCameraParams(AMapCameraParams cameraParams) {
        this.cameraParams = cameraParams;
        return this;
    }
}

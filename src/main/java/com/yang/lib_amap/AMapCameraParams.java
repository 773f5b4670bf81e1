/*
 * Describes a camera target for AMapApi, with setters that return this so calls can be chained.
 */
package com.yang.lib_amap;

/**
 * lng and lat have no initializers and start at 0.0, so leaving either unset aims the camera at
 * latitude or longitude zero. Scale, tilt and yaw default to 18, 0 and 0.
 */
public class AMapCameraParams {
    /**
     * 经度
     */
    private double lng;
    /**
     * 纬度
     */
    private double lat;
    /**
     * 地图显示级别（缩放级别）
     */
    private float scaleLevel = 18f;
    /**
     * 地图的倾斜度
     */
    private float tiltAngle = 0f;
    /**
     * 地图的方向角度
     */
    private float yawAngle = 0f;

    public double getLng() {
        return lng;
    }

    public AMapCameraParams setLng(double lng) {
        this.lng = lng;
        return this;
    }

    public double getLat() {
        return lat;
    }

    public AMapCameraParams setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public float getScaleLevel() {
        return scaleLevel;
    }

    public AMapCameraParams setScaleLevel(float scaleLevel) {
        this.scaleLevel = scaleLevel;
        return this;
    }

    public float getTiltAngle() {
        return tiltAngle;
    }

    public AMapCameraParams setTiltAngle(float tiltAngle) {
        this.tiltAngle = tiltAngle;
        return this;
    }

    public float getYawAngle() {
        return yawAngle;
    }

    public AMapCameraParams setYawAngle(float yawAngle) {
        this.yawAngle = yawAngle;
        return this;
    }
}

// Stand-in for AMap 3D map SDK's com.amap.api.maps.model.LatLng (the map renderer cannot run here).
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

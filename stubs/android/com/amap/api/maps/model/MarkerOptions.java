// Stand-in for AMap 3D map SDK's com.amap.api.maps.model.MarkerOptions (the map renderer cannot run here).
package com.amap.api.maps.model;

/** A marker to put on the map at a position. */
public class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}

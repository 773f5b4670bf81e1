// Stand-in for AMap 3D map SDK's com.amap.api.maps.model.CameraPosition (the map renderer cannot run here).
package com.amap.api.maps.model;

/** Where the map looks: centre, zoom level, tilt and bearing. */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}

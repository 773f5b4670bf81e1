// Stand-in for AMap 3D map SDK's com.amap.api.maps.AMapOptions (the map renderer cannot run here).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** Options of a new MapView: its first camera position. */
public class AMapOptions {
    CameraPosition camera;

    public AMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }
}

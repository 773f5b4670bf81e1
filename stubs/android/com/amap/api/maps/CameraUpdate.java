// Stand-in for AMap 3D map SDK's com.amap.api.maps.CameraUpdate (the map renderer cannot run here).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A camera move: the position to go to. */
public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}

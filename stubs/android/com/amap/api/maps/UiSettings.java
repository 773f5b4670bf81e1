// Stand-in for AMap 3D map SDK's com.amap.api.maps.UiSettings (the map renderer cannot run here).
package com.amap.api.maps;

/** The map's on-screen controls (zoom buttons, logo position); the stand-in map draws neither, so the setters do nothing. */
public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setLogoPosition(int position) {
    }
}

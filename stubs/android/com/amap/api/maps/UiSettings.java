// Stand-in for AMap 3D map SDK's com.amap.api.maps.UiSettings (the map renderer cannot run here).
package com.amap.api.maps;

/** The map's on-screen controls: zoom buttons shown or not, and where the logo sits. */
public class UiSettings {
    boolean zoomControlsEnabled = true;
    int logoPosition;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }
}

// Stand-in for AMap location SDK's com.amap.api.location.AMapLocationClientOption (that SDK needs the maker's servers).
package com.amap.api.location;

/** Whether one fix is enough; the only mode is high accuracy (GPS and network both). */
public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    boolean onceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }
}

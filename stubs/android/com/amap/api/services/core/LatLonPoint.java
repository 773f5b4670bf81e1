// Stand-in for AMap search SDK's com.amap.api.services.core.LatLonPoint (that SDK needs the maker's servers).
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** "lng,lat", the order the REST endpoints use. */
    public String toLngLat() {
        return longitude + "," + latitude;
    }

    /** Parses "lng,lat"; null for an empty string. */
    public static LatLonPoint ofLngLat(String lngLat) {
        if (lngLat == null || !lngLat.contains(",")) return null;
        String[] parts = lngLat.split(",");
        return new LatLonPoint(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
    }
}

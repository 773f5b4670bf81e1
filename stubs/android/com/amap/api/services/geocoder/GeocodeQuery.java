// Stand-in for AMap search SDK's com.amap.api.services.geocoder.GeocodeQuery (that SDK needs the maker's servers).
package com.amap.api.services.geocoder;

/** A place name to find, optionally within a city (name or code). */
public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}

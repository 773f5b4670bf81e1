// Stand-in for AMap search SDK's com.amap.api.services.geocoder.GeocodeAddress (that SDK needs the maker's servers).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

import org.json.JSONObject;

/** One match of a geocode query, from a "geocodes" entry of the stub server's reply. */
public class GeocodeAddress {
    private final String formatAddress, province, city, district, adcode;
    private final LatLonPoint latLonPoint;

    GeocodeAddress(JSONObject json) {
        formatAddress = json.optString("formatted_address");
        province = json.optString("province");
        city = json.optString("city");
        district = json.optString("district");
        adcode = json.optString("adcode");
        latLonPoint = LatLonPoint.ofLngLat(json.optString("location"));
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}

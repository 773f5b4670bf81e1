// Stand-in for AMap location SDK's com.amap.api.location.AMapLocation (that SDK needs the maker's servers).
package com.amap.api.location;

import android.location.Location;

import org.json.JSONObject;

/** A device fix plus the address fields the stub server's reverse geocode gave for it. */
public class AMapLocation extends Location {
    private String country = "", province = "", city = "", cityCode = "", adCode = "",
            street = "", streetNum = "", aoiName = "", address = "", description = "", locationDetail = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    /** A failed fix at 0,0; the reason is in the description and detail. */
    AMapLocation(String reason) {
        super("lbs");
        description = reason;
        locationDetail = reason;
    }

    void setAddress(JSONObject regeo) {
        country = regeo.optString("country");
        province = regeo.optString("province");
        city = regeo.optString("city");
        cityCode = regeo.optString("citycode");
        adCode = regeo.optString("adcode");
        street = regeo.optString("street");
        streetNum = regeo.optString("number");
        aoiName = regeo.optString("aoi");
        address = regeo.optString("address");
    }

    void setDescription(String description) {
        this.description = description;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    /** Satellites of the GPS fix, when the provider told them. */
    public int getSatellites() {
        return getExtras() == null ? 0 : getExtras().getInt("satellites");
    }
}

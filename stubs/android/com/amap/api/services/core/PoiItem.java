// Stand-in for AMap search SDK's com.amap.api.services.core.PoiItem (that SDK needs the maker's servers).
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** One place of a POI search, read from a "pois" entry of the stub server's reply. */
public class PoiItem implements Parcelable {
    private final String title, snippet, adCode, adName, cityCode, cityName, businessArea, direction;
    private final LatLonPoint latLonPoint;

    /**
     * Built from the stub server's JSON. The SDK's public PoiItem constructor takes an id, a
     * LatLonPoint, a title and a snippet instead.
     */
    public PoiItem(JSONObject poi) {
        this(poi.optString("name"), poi.optString("address"), poi.optString("adcode"), poi.optString("adname"),
                poi.optString("citycode"), poi.optString("cityname"), poi.optString("business_area"),
                poi.optString("direction"), LatLonPoint.ofLngLat(poi.optString("location")));
    }

    private PoiItem(String title, String snippet, String adCode, String adName, String cityCode, String cityName,
                    String businessArea, String direction, LatLonPoint latLonPoint) {
        this.title = title;
        this.snippet = snippet;
        this.adCode = adCode;
        this.adName = adName;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.businessArea = businessArea;
        this.direction = direction;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAdName() {
        return adName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public String getDirection() {
        return direction;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        for (String s : new String[]{title, snippet, adCode, adName, cityCode, cityName, businessArea, direction}) {
            out.writeString(s);
        }
        out.writeDouble(latLonPoint == null ? Double.NaN : latLonPoint.getLatitude());
        out.writeDouble(latLonPoint == null ? Double.NaN : latLonPoint.getLongitude());
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            String[] s = new String[8];
            for (int i = 0; i < s.length; i++) s[i] = in.readString();
            double lat = in.readDouble(), lng = in.readDouble();
            return new PoiItem(s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7],
                    Double.isNaN(lat) ? null : new LatLonPoint(lat, lng));
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}

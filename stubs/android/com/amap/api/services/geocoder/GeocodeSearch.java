// Stand-in for AMap search SDK's com.amap.api.services.geocoder.GeocodeSearch: answered by stubs/server (GET /amap/geocode).
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.AMapStubServer;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Place name -> coordinates; the answer comes on the main thread (empty list and code 1804 on failure). */
public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    /**
     * The context is ignored in this stub.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        AMapStubServer.async(() -> {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("address", query.locationName);
            params.put("city", query.city);
            List<GeocodeAddress> addresses = new ArrayList<>();
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                JSONArray array = AMapStubServer.get("geocode", params).optJSONArray("geocodes");
                for (int i = 0; array != null && i < array.length(); i++) {
                    addresses.add(new GeocodeAddress(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                // Every failure gives 1804 here, whatever its cause, while the SDK reports
                // different codes for different errors.
                code = AMapStubServer.CODE_NETWORK;
            }
            GeocodeResult result = new GeocodeResult(query, addresses);
            int rCode = code;
            return () -> {
                if (listener != null) listener.onGeocodeSearched(result, rCode);
            };
        });
    }
}

// Stand-in for AMap search SDK's com.amap.api.services.poisearch.PoiSearch: answered by stubs/server (GET /amap/poi).
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.AMapStubServer;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keyword/type search, limited to a city and/or a circle when given. searchPOIAsyn answers on the
 * main thread; on failure with an empty page and code 1804.
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword, type, city;
        private int pageNum = 1, pageSize = 20;
        private boolean cityLimit;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is not used here, while the AMap SDK needs it, among other things to read the
     * app's API key from the manifest.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        AMapStubServer.async(() -> {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("keywords", query.keyword);
            params.put("types", query.type);
            params.put("city", query.city);
            params.put("citylimit", String.valueOf(query.cityLimit));
            if (bound != null) {
                params.put("location", bound.center.toLngLat());
                params.put("radius", String.valueOf(bound.radius));
            }
            params.put("page", String.valueOf(query.pageNum));
            params.put("offset", String.valueOf(query.pageSize));
            ArrayList<PoiItem> pois = new ArrayList<>();
            int code = AMapException.CODE_AMAP_SUCCESS, count = 0;
            try {
                JSONObject reply = AMapStubServer.get("poi", params);
                count = reply.optInt("count");
                JSONArray array = reply.optJSONArray("pois");
                for (int i = 0; array != null && i < array.length(); i++) {
                    pois.add(new PoiItem(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                // Any exception, a malformed reply included, gives this one network code and an
                // empty page here, whereas the AMap SDK reports distinct error codes for different
                // kinds of failure.
                code = AMapStubServer.CODE_NETWORK;
            }
            PoiResult result = new PoiResult(query, pois, (count + query.pageSize - 1) / query.pageSize);
            int rCode = code;
            return () -> {
                if (listener != null) listener.onPoiSearched(result, rCode);
            };
        });
    }
}

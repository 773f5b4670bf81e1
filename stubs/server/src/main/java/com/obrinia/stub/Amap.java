// Stand-in for the app's servers: AMap's POI search, geocode and reverse geocode, answered from pois.json.
package com.obrinia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;

class Amap {
    static final List<JsonObject> pois = new ArrayList<>();

    static {
        JsonArray a = JsonParser.parseReader(new InputStreamReader(Amap.class.getResourceAsStream("/pois.json"),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("pois");
        for (JsonElement e : a) pois.add(e.getAsJsonObject());
    }

    static String s(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    static double[] point(String lngLat) {
        String[] x = lngLat.split(",");
        return new double[]{Double.parseDouble(x[0].trim()), Double.parseDouble(x[1].trim())};
    }

    /** Metres between two "lng,lat" points. */
    static double distance(double[] a, double[] b) {
        double r = Math.PI / 180, dLat = (b[1] - a[1]) * r, dLng = (b[0] - a[0]) * r;
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(a[1] * r) * Math.cos(b[1] * r) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(h));
    }

    static Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "/amap/poi":
                return poi(p);
            case "/amap/geocode": {
                // Unlike AMap's geocoder, which parses any address, this stub only finds places in
                // pois.json whose name or address contains the text, so an empty or unlisted
                // address gives no geocodes.
                String address = p.getOrDefault("address", ""), city = p.getOrDefault("city", "");
                List<Object> out = new ArrayList<>();
                for (JsonObject o : pois)
                    if (!address.isEmpty() && (s(o, "name").contains(address) || s(o, "address").contains(address))
                            && (city.isEmpty() || city.equals(s(o, "citycode")) || city.equals(s(o, "adcode")) || city.equals(s(o, "cityname"))))
                        out.add(Store.map("formatted_address", full(o), "province", s(o, "pname"), "city", s(o, "cityname"),
                                "citycode", s(o, "citycode"), "district", s(o, "adname"), "adcode", s(o, "adcode"), "township", "",
                                "location", s(o, "location"), "level", "兴趣点"));
                return Store.map("geocodes", out);
            }
            case "/amap/regeo": {
                double[] at = point(Store.need(p, "location"));
                // Unlike AMap, which describes the point itself, this stub returns the nearest
                // place in pois.json however far away it is, and the country is always 中国.
                JsonObject o = Collections.min(pois, Comparator.comparingDouble(x -> distance(at, point(s(x, "location")))));
                String street = s(o, "address").replaceAll("\\d+号$", "");
                return Store.map("country", "中国", "province", s(o, "pname"), "city", s(o, "cityname"), "citycode", s(o, "citycode"),
                        "district", s(o, "adname"), "adcode", s(o, "adcode"), "street", street,
                        "number", s(o, "address").substring(street.length()), "aoi", s(o, "name"), "address", full(o));
            }
            default:
                throw new Store.Fail(404, "unknown AMap path");
        }
    }

    static String full(JsonObject o) {
        return s(o, "pname") + s(o, "cityname") + s(o, "adname") + s(o, "address");
    }

    static Object poi(Map<String, String> p) {
        String keywords = p.getOrDefault("keywords", ""), city = p.getOrDefault("city", "");
        Set<String> types = new HashSet<>();
        for (String t : p.getOrDefault("types", "").split("\\|")) if (!t.trim().isEmpty()) types.add(t.trim());
        boolean cityLimit = "true".equals(p.get("citylimit"));
        double[] at = p.getOrDefault("location", "").isEmpty() ? null : point(p.get("location"));
        int radius = Store.num(p.get("radius"), 3000);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : pois) {
            if (!keywords.isEmpty() && !s(o, "name").contains(keywords) && !s(o, "address").contains(keywords)) continue;
            if (!types.isEmpty() && !types.contains(s(o, "type"))) continue;
            // Here citylimit matches only citycode or adcode, while AMap also accepts a city name.
            if (cityLimit && !city.isEmpty() && !city.equals(s(o, "citycode")) && !city.equals(s(o, "adcode"))) continue;
            JsonObject hit = o.deepCopy();
            if (at != null) {
                double d = distance(at, point(s(o, "location")));
                if (d > radius) continue;
                hit.addProperty("distance", String.valueOf(Math.round(d)));
            }
            hits.add(hit);
        }
        if (at != null) hits.sort(Comparator.comparingInt(x -> Integer.parseInt(s(x, "distance"))));
        int size = Math.max(1, Store.num(p.get("offset"), 20)), page = Math.max(1, Store.num(p.get("page"), 1));
        int from = Math.min(hits.size(), (page - 1) * size);
        return Store.map("count", hits.size(), "pois", hits.subList(from, Math.min(hits.size(), from + size)));
    }
}

// Part of the AMap location/search stand-ins: their requests go to stubs/server instead of the maker's servers.
package com.amap.api.services.core;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** GET {BASE_URL}/{path}?params, JSON reply (see /work/amap-endpoint.md). Blocking: call off the main thread. */
public final class AMapStubServer {
    public static final String BASE_URL = "http://api.service.example:8080/amap/";
    /** AMap's result code for success, and the one it gives for a network failure. */
    public static final int CODE_SUCCESS = 1000, CODE_NETWORK = 1804;

    private AMapStubServer() {
    }

    public static JSONObject get(String path, Map<String, String> params) throws IOException {
        Uri.Builder uri = Uri.parse(BASE_URL + path).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            uri.appendQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad reply from " + path, e);
        } finally {
            connection.disconnect();
        }
    }
}

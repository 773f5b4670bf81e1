// Part of the AMap location/search stand-ins: their requests go to stubs/server instead of the maker's servers.
package com.amap.api.services.core;

import android.net.Uri;

import com.blankj.utilcode.util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/** GET {BASE_URL}/{path}?params, JSON reply (served by stubs/server's com.obrinia.stub.Amap). Blocking: call off the main thread, e.g. in async. */
public final class AMapStubServer {
    public static final String BASE_URL = "http://api.service.example:8080/amap/";
    /** AMap's result code for a network failure (success is AMapException.CODE_AMAP_SUCCESS). */
    public static final int CODE_NETWORK = 1804;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(run -> {
        Thread thread = new Thread(run, "amap-stub");
        thread.setDaemon(true);
        return thread;
    });

    private AMapStubServer() {
    }

    /**
     * Runs request off the main thread (where it may call get), then runs the Runnable it returns
     * (the listener call) on the main thread.
     */
    public static void async(Supplier<Runnable> request) {
        EXECUTOR.execute(() -> {
            Runnable answer = request.get();
            ThreadUtils.runOnUiThread(answer);
        });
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

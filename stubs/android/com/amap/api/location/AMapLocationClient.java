// Stand-in for AMap location SDK's com.amap.api.location.AMapLocationClient: Android's LocationManager, address from stubs/server (GET /amap/regeo).
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.amap.api.services.core.AMapStubServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * startLocation answers at once from the newest last-known fix when there is one, and (unless one
 * fix is enough) keeps listening. Each fix gets its address from the stub server off the main
 * thread and reaches the listener on the main thread. Without permission or an enabled provider
 * the listener gets a fix at 0,0 whose description says why.
 */
public class AMapLocationClient {
    private static final long INTERVAL_MS = 2000;
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private LocationListener updates;

    public AMapLocationClient(Context context) {
        this.context = context;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (updates != null) return;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            deliver(new AMapLocation("缺少定位权限"));
            return;
        }
        List<String> providers = new ArrayList<>();
        for (String provider : List.of(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            if (manager != null && manager.isProviderEnabled(provider)) providers.add(provider);
        }
        Location best = null;
        for (String provider : providers) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
        }
        if (best != null) {
            fix(best);
            if (option.onceLocation) return;
        } else if (providers.isEmpty()) {
            deliver(new AMapLocation("定位服务没有开启"));
            return;
        }
        updates = location -> {
            if (option.onceLocation) stopLocation();
            fix(location);
        };
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, INTERVAL_MS, 0, updates, Looper.getMainLooper());
        }
    }

    private void fix(Location location) {
        AMapLocation result = new AMapLocation(location);
        AMapStubServer.async(() -> {
            try {
                result.setAddress(AMapStubServer.get("regeo", Collections.singletonMap("location",
                        location.getLongitude() + "," + location.getLatitude())));
            } catch (Exception e) {
                result.setDescription("逆地理编码失败: " + e.getMessage());
            }
            return () -> answer(result);
        });
    }

    /** A fix without an address (a failure): also answered later, posted to the main thread. */
    private void deliver(AMapLocation location) {
        main.post(() -> answer(location));
    }

    private void answer(AMapLocation location) {
        if (listener != null) listener.onLocationChanged(location);
    }

    public void stopLocation() {
        if (updates != null && manager != null) manager.removeUpdates(updates);
        updates = null;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}

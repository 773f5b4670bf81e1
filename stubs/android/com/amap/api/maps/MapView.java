// Stand-in for AMap 3D map SDK's com.amap.api.maps.MapView (its native renderer cannot run here): a plain View over the camera state.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

/**
 * Draws a Web-Mercator grid around the camera target, the markers and a centre pin. Dragging pans
 * the camera (onCameraChange while moving, onCameraChangeFinish on release). Once created it
 * reports its first camera as finished, as a loaded map does.
 */
public class MapView extends View {
    private static final String STATE_KEY = "amap_camera";
    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tile;
    private float lastX, lastY;

    public MapView(Context context, AMapOptions options) {
        super(context);
        tile = 256 * getResources().getDisplayMetrics().density;
        CameraPosition camera = options != null && options.camera != null ? options.camera
                : new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
        map = new AMap(this, camera);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] saved = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_KEY);
        if (saved != null) {
            map.camera = new CameraPosition(new LatLng(saved[0], saved[1]), (float) saved[2], (float) saved[3], (float) saved[4]);
        }
        post(() -> map.setCamera(map.camera, true));
    }

    /**
     * Empty in this stub. The SDK's MapView uses onResume and onPause to resume and pause its
     * rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.stopAnimation();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = map.camera;
        outState.putDoubleArray(STATE_KEY, new double[]{c.target.latitude, c.target.longitude, c.zoom, c.tilt, c.bearing});
    }

    private double worldSize() {
        return tile * Math.pow(2, map.camera.zoom);
    }

    private double x(double lng) {
        return (lng + 180) / 360 * worldSize();
    }

    private double y(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize();
    }

    private double lng(double x) {
        return x / worldSize() * 360 - 180;
    }

    private double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize()))));
    }

    /**
     * Only a one-finger drag pans this stub's map. The SDK's map also zooms, rotates and tilts
     * with gestures.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                map.stopAnimation();
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                CameraPosition c = map.camera;
                LatLng target = new LatLng(lat(y(c.target.latitude) - (event.getY() - lastY)),
                        lng(x(c.target.longitude) - (event.getX() - lastX)));
                lastX = event.getX();
                lastY = event.getY();
                map.setCamera(new CameraPosition(target, c.zoom, c.tilt, c.bearing), false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.setCamera(map.camera, true);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * This stub draws top-down and ignores the camera's tilt and bearing, which the SDK's renderer
     * applies.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawColor(0xfff2efe9);
        double left = x(map.camera.target.longitude) - w / 2.0, top = y(map.camera.target.latitude) - h / 2.0;
        float step = tile / 4;
        paint.setColor(0xffd8d4cc);
        paint.setStrokeWidth(2);
        for (float gx = (float) (-(left % step)); gx < w; gx += step) canvas.drawLine(gx, 0, gx, h, paint);
        for (float gy = (float) (-(top % step)); gy < h; gy += step) canvas.drawLine(0, gy, w, gy, paint);
        paint.setColor(0xff3c8cf0);
        for (MarkerOptions marker : map.markers) {
            if (marker.getPosition() == null) continue;
            canvas.drawCircle((float) (x(marker.getPosition().longitude) - left), (float) (y(marker.getPosition().latitude) - top), step / 6, paint);
        }
        paint.setColor(0xffe8453c);
        canvas.drawCircle(w / 2f, h / 2f - step / 4, step / 6, paint);
        canvas.drawLine(w / 2f, h / 2f - step / 4, w / 2f, h / 2f, paint);
    }
}

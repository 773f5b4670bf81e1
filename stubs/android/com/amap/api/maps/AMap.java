// Stand-in for AMap 3D map SDK's com.amap.api.maps.AMap (its native renderer cannot run here): keeps camera and marker state.
package com.amap.api.maps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** The map controller of a MapView: camera moves (instant or animated), listeners, markers. */
public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<MarkerOptions> markers = new ArrayList<>();
    CameraPosition camera;
    private OnCameraChangeListener listener;
    private ValueAnimator animator;

    AMap(MapView view, CameraPosition camera) {
        this.view = view;
        this.camera = camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.listener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        stopAnimation();
        setCamera(update.position, false);
        setCamera(update.position, true);
    }

    /** Glides from the current camera to the new one in durationMs, reporting each step. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        stopAnimation();
        CameraPosition from = camera, to = update.position;
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMs);
        a.addUpdateListener(va -> {
            float f = va.getAnimatedFraction();
            setCamera(new CameraPosition(new LatLng(mix(from.target.latitude, to.target.latitude, f),
                    mix(from.target.longitude, to.target.longitude, f)), (float) mix(from.zoom, to.zoom, f),
                    (float) mix(from.tilt, to.tilt, f), (float) mix(from.bearing, to.bearing, f)), false);
        });
        a.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                if (callback != null) callback.onCancel();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) animator = null;
                if (cancelled) return;
                setCamera(to, true);
                if (callback != null) callback.onFinish();
            }
        });
        animator = a;
        a.start();
    }

    /**
     * Returns nothing in this stub, unlike the SDK's addMarker, which returns a Marker. Here the
     * options are only kept and drawn as dots.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
    }

    void stopAnimation() {
        if (animator != null) animator.cancel();
        animator = null;
    }

    void setCamera(CameraPosition position, boolean finished) {
        camera = position;
        view.invalidate();
        if (listener == null) return;
        if (finished) listener.onCameraChangeFinish(position);
        else listener.onCameraChange(position);
    }

    private static double mix(double a, double b, float f) {
        return a + (b - a) * f;
    }
}

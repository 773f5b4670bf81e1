package com.obrinia.qr.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Owns the back camera for the scanner: opens it on a surface, runs the preview in portrait, hands
 * single preview frames to a decode handler and maps the on-screen scan frame onto those frames.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private static CameraManager cameraManager;

    /**
     * The scan frame is a centred square this share of the screen width.
     */
    private static final float FRAME_RATIO = 0.65f;
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private final Context context;
    private Camera camera;
    private boolean initialized;
    private boolean previewing;
    private boolean useAutoFocus;
    private Point screenResolution;
    private Point cameraResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;

    private Handler previewHandler;
    private int previewMessage;
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Opens the camera on the surface and returns the preview size (landscape: x is the long
     * side), or throws when there is no camera.
     */
    public Point openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        if (!initialized) {
            initialized = true;
            initFromCameraParameters();
        }
        setDesiredCameraParameters();
        return cameraResolution;
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            autoFocusHandler = null;
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message (what, width, height, data).
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * With continuous focus the camera focuses by itself and nothing is requested.
     */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing && useAutoFocus) {
            autoFocusHandler = handler;
            autoFocusMessage = message;
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // focus failed to start; the next request tries again
            }
        }
    }

    private final Camera.PreviewCallback previewCallback = (data, camera) -> {
        Handler handler = previewHandler;
        if (handler != null && cameraResolution != null) {
            Message message = handler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data);
            message.sendToTarget();
            previewHandler = null;
        }
    };

    private final Camera.AutoFocusCallback autoFocusCallback = (success, camera) -> {
        Handler handler = autoFocusHandler;
        if (handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(autoFocusMessage, success), AUTO_FOCUS_INTERVAL_MS);
            autoFocusHandler = null;
        }
    };

    /**
     * The scan frame in view (screen) coordinates.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = getScreenResolution();
            int width = (int) (Math.min(screen.x, screen.y) * FRAME_RATIO);
            int left = (screen.x - width) / 2;
            int top = (screen.y - width) / 2 - width / 5;
            framingRect = new Rect(left, top, left + width, top + width);
        }
        return framingRect;
    }

    /**
     * The scan frame in coordinates of a preview frame already turned to portrait.
     */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null && cameraResolution != null) {
            Rect rect = new Rect(getFramingRect());
            Point screen = getScreenResolution();
            // After turning, the frame is cameraResolution.y wide and cameraResolution.x high.
            rect.left = rect.left * cameraResolution.y / screen.x;
            rect.right = rect.right * cameraResolution.y / screen.x;
            rect.top = rect.top * cameraResolution.x / screen.y;
            rect.bottom = rect.bottom * cameraResolution.x / screen.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * width and height are those of the portrait frame; only the scan frame's part is decoded.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        int left = Math.max(0, rect.left);
        int top = Math.max(0, rect.top);
        int right = Math.min(width, rect.right);
        int bottom = Math.min(height, rect.bottom);
        return new PlanarYUVLuminanceSource(data, width, height, left, top, right - left, bottom - top, false);
    }

    private Point getScreenResolution() {
        if (screenResolution == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        }
        return screenResolution;
    }

    private void initFromCameraParameters() {
        Camera.Parameters parameters = camera.getParameters();
        Point screen = getScreenResolution();
        // The preview is landscape, so it is matched against the screen turned sideways.
        float targetRatio = (float) Math.max(screen.x, screen.y) / Math.min(screen.x, screen.y);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (size.width * size.height < 480 * 320) continue;
                float diff = Math.abs((float) size.width / size.height - targetRatio);
                if (best == null || diff < bestDiff - 0.01f
                        || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        if (best == null) {
            best = parameters.getPreviewSize();
        }
        cameraResolution = new Point(best.width, best.height);
    }

    private void setDesiredCameraParameters() {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        List<String> focusModes = parameters.getSupportedFocusModes();
        useAutoFocus = false;
        if (focusModes != null) {
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                useAutoFocus = true;
            }
        }
        camera.setParameters(parameters);
        // Portrait screen: the picture is turned a quarter to the right.
        camera.setDisplayOrientation(90);
    }
}

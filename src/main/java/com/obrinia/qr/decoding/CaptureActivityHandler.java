package com.obrinia.qr.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.obrinia.qr.activity.CaptureActivity;
import com.obrinia.qr.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * Runs the scan loop on the main thread: asks the camera for one preview frame at a time, lets a
 * decode thread read it, and hands the first decoded code to the activity.
 */
public final class CaptureActivityHandler extends Handler {

    static final int AUTO_FOCUS = 1;
    static final int DECODE = 3;
    static final int DECODE_SUCCEEDED = 4;
    static final int DECODE_FAILED = 5;
    static final int QUIT = 6;

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    /**
     * True while frames are being read; false once a code is found or the handler quits.
     */
    private boolean scanning;

    /**
     * Null formats decode QR codes; a null character set reads text as UTF-8.
     */
    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        hints.put(DecodeHintType.CHARACTER_SET, characterSet == null ? "UTF-8" : characterSet);
        decodeThread = new DecodeThread(hints);
        decodeThread.start();
        CameraManager.get().startPreview();
        scanning = true;
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
        CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                // Focus is asked again after each cycle, but only while scanning.
                if (scanning) {
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                scanning = false;
                activity.handleDecode((Result) message.obj, null);
                break;
            case DECODE_FAILED:
                // Nothing found in this frame: try the next one.
                scanning = true;
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
        }
    }

    /**
     * Stops the preview and waits for the decode thread to end, so no message arrives after the
     * camera is closed.
     */
    public void quitSynchronously() {
        scanning = false;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue shutting down
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private final class DecodeThread extends Thread {
        private final Map<DecodeHintType, Object> hints;
        private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
        private Handler handler;

        DecodeThread(Map<DecodeHintType, Object> hints) {
            this.hints = hints;
        }

        Handler getHandler() {
            try {
                handlerInitLatch.await();
            } catch (InterruptedException ie) {
                // the handler is set right after the looper starts
            }
            return handler;
        }

        @Override
        public void run() {
            Looper.prepare();
            handler = new DecodeHandler(hints);
            handlerInitLatch.countDown();
            Looper.loop();
        }
    }

    private final class DecodeHandler extends Handler {
        private final MultiFormatReader multiFormatReader = new MultiFormatReader();

        DecodeHandler(Map<DecodeHintType, Object> hints) {
            super(Looper.myLooper());
            multiFormatReader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == DECODE) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == QUIT) {
                Looper looper = Looper.myLooper();
                if (looper != null) looper.quit();
            }
        }

        /**
         * The frame is landscape while the screen is portrait, so it is turned a quarter first;
         * then only the scan frame's part is read.
         */
        private void decode(byte[] data, int width, int height) {
            byte[] rotated = new byte[data.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            Result rawResult = null;
            PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotated, height, width);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = multiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // no code in this frame
            } finally {
                multiFormatReader.reset();
            }
            if (rawResult != null) {
                Message.obtain(CaptureActivityHandler.this, DECODE_SUCCEEDED, rawResult).sendToTarget();
            } else {
                Message.obtain(CaptureActivityHandler.this, DECODE_FAILED).sendToTarget();
            }
        }
    }
}

/*
 * Turns press-and-hold on one view into a WAV file. The touch listener runs on the main thread: it
 * starts an AudioRecord, then a worker thread writes raw PCM after a 44-byte placeholder and
 * reports level and elapsed time. On release, stopRecord clears the volatile recording flag, joins
 * the worker, releases the recorder, and then either deletes the file or fills in the header and
 * passes the path to the listener. The recording flag and startTime are shared between the two
 * threads.
 */
package com.obrinia.im.audio.record.mp3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Press-and-hold voice recorder. Holding the bound view records 16 kHz mono PCM into a WAV file;
 * releasing sends it, sliding up and releasing cancels it. Recordings under one second are
 * dropped, and one reaching sixty seconds ends by itself.
 */
public class WavRecordHelper {

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final long MIN_DURATION = 1000L;
    private static final long MAX_DURATION = 60 * 1000L;
    /**
     * The last seconds before MAX_DURATION are counted down on the tip.
     */
    private static final int COUNT_DOWN_SECONDS = 10;

    private final Activity activity;
    private final AudioRecordListener listener;
    /**
     * How far above the view the finger must slide to cancel.
     */
    private final float cancelDistance;

    private volatile boolean recording;
    private boolean cancelState;
    private long startTime;
    private File audioFile;
    private AudioRecord audioRecord;
    private Thread recordThread;

    public WavRecordHelper(Activity activity, AudioRecordListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The cancel distance is 60 dp in pixels; at density 3 that is 180 px.
        this.cancelDistance = 60 * activity.getResources().getDisplayMetrics().density;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindView(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // This stops a scrolling parent from taking over the gesture, so MOVE and UP
                    // events keep reaching this listener.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    cancelState = false;
                    listener.initTipView();
                    startRecord();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!recording) break;
                    // Event Y is measured from the view's top, so a negative value means the
                    // finger is above the view.
                    boolean cancel = event.getY() < -cancelDistance;
                    if (cancel != cancelState) {
                        cancelState = cancel;
                        if (cancel) {
                            listener.setCancelTipView();
                        } else {
                            listener.setRecordingTipView();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    // A release slid away, or a system cancel, throws the recording away.
                    stopRecord(cancelState || event.getAction() == MotionEvent.ACTION_CANCEL);
                    break;
            }
            return true;
        });
    }

    private void startRecord() {
        // A second DOWN while recording is ignored, so only one recorder and one thread exist at a
        // time.
        if (recording) return;
        // A negative error code from getMinBufferSize, or any smaller size, becomes 2048 bytes.
        final int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING), 2048);
        try {
            File dir = new File(activity.getCacheDir(), "audio");
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("no audio dir");
            audioFile = new File(dir, System.currentTimeMillis() + ".wav");
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, size);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) throw new IOException("recorder not initialized");
            audioRecord.startRecording();
        } catch (Exception e) {
            releaseRecorder();
            listener.onError();
            listener.destroyTipView();
            return;
        }
        // The flag is set only after the recorder has started, so on failure MOVE is ignored and
        // the release's stopRecord returns at once.
        recording = true;
        startTime = System.currentTimeMillis();
        listener.onStartRecord();
        // Local copies give the thread its own recorder and file, even if the fields are later
        // reassigned or cleared.
        final AudioRecord record = audioRecord;
        final File file = audioFile;
        recordThread = new Thread(() -> writeAudio(record, file, size), "WavRecord");
        recordThread.start();
    }

    /**
     * Runs on the recording thread until stopRecord clears the flag or the longest time is
     * reached.
     */
    private void writeAudio(AudioRecord record, File file, int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        int lastCountDown = -1;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Room for the header, which is written once the length is known.
            out.write(new byte[44]);
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    // This listener call and onRecording run on the recording thread, not the main
                    // thread.
                    listener.onAudioDBChanged(decibel(buffer, read));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                listener.onRecording(elapsed);
                // Rounds the remaining time up to whole seconds. At elapsed 50500, (9500+999)/1000
                // = 10, so the countdown shows 10; at elapsed 60000 it gives 0, which is not
                // shown.
                int left = (int) ((MAX_DURATION - elapsed + 999) / 1000);
                if (left <= COUNT_DOWN_SECONDS && left != lastCountDown && left > 0) {
                    lastCountDown = left;
                    final int counter = left;
                    activity.runOnUiThread(() -> listener.setTimeoutTipView(counter));
                }
                if (elapsed >= MAX_DURATION) {
                    // stopRecord is posted to the main thread, where touch events also call it.
                    // The break stops this loop from posting it again before the flag is cleared.
                    activity.runOnUiThread(() -> stopRecord(false));
                    break;
                }
            }
        } catch (IOException e) {
            // The flag is cleared here so that the release's stopRecord returns early and does not
            // also report.
            recording = false;
            activity.runOnUiThread(() -> {
                releaseRecorder();
                listener.onError();
                listener.destroyTipView();
            });
        }
    }

    private void stopRecord(boolean cancel) {
        if (!recording) return;
        recording = false;
        long duration = System.currentTimeMillis() - startTime;
        try {
            // Waits up to one second for the thread to finish writing and close the file before
            // the header is written or the file is deleted.
            if (recordThread != null) recordThread.join(1000);
        } catch (InterruptedException e) {
            // the file is closed by the thread either way
        }
        releaseRecorder();
        File file = audioFile;
        if (cancel) {
            file.delete();
        } else if (duration < MIN_DURATION) {
            file.delete();
            listener.setAudioShortTipView();
        } else {
            try {
                writeWavHeader(file);
                // The duration is capped because the posted stop runs slightly after the limit;
                // 60040 ms is reported as 60000.
                listener.onFinish(file.getAbsolutePath(), Math.min(duration, MAX_DURATION));
            } catch (IOException e) {
                file.delete();
                listener.onError();
            }
        }
        listener.destroyTipView();
    }

    /**
     * Used on start failure, write failure and normal stop. stop() throws IllegalStateException
     * when the recorder never started, yet release still runs.
     */
    private void releaseRecorder() {
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                // never started
            }
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * Level of the chunk in dB relative to the faintest sample, 0 for silence.
     */
    private static int decibel(byte[] buffer, int length) {
        long sum = 0;
        // Each sample takes two bytes; an odd trailing byte is left out of both the count and the
        // sum.
        int samples = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            // Samples are little-endian. The high byte is sign-extended and the cast to short
            // keeps 16 bits, so bytes 0x00, 0xFF give -256.
            int sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += (long) sample * sample;
        }
        if (samples == 0 || sum == 0) return 0;
        double mean = (double) sum / samples;
        // The level is 10·log10 of the mean square. Samples all equal to 100 give a mean of 10000,
        // which is 40 dB.
        return (int) (10 * Math.log10(mean));
    }

    /**
     * The 44-byte RIFF header of 16-bit mono PCM at SAMPLE_RATE, little-endian.
     */
    private static void writeWavHeader(File file) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // The data length is everything after the placeholder. One second at 16 kHz, 16-bit
            // mono is 32000 bytes, so the RIFF size field is 32036.
            long dataLength = raf.length() - 44;
            int byteRate = SAMPLE_RATE * 2;
            byte[] header = new byte[44];
            putString(header, 0, "RIFF");
            putInt(header, 4, (int) (dataLength + 36));
            putString(header, 8, "WAVE");
            putString(header, 12, "fmt ");
            // The fmt chunk size is 16, then format 1 (PCM), 1 channel, byte rate 32000, block
            // align 2 bytes and 16 bits per sample.
            putInt(header, 16, 16);
            putShort(header, 20, 1);
            putShort(header, 22, 1);
            putInt(header, 24, SAMPLE_RATE);
            putInt(header, 28, byteRate);
            putShort(header, 32, 2);
            putShort(header, 34, 16);
            putString(header, 36, "data");
            putInt(header, 40, (int) dataLength);
            raf.seek(0);
            raf.write(header);
        }
    }

    private static void putString(byte[] b, int offset, String s) {
        // Each char is written as one byte, which is enough for the ASCII chunk tags passed here.
        for (int i = 0; i < s.length(); i++) b[offset + i] = (byte) s.charAt(i);
    }

    /**
     * The low byte comes first, as WAV requires little-endian fields.
     */
    private static void putInt(byte[] b, int offset, int value) {
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >> 8);
        b[offset + 2] = (byte) (value >> 16);
        b[offset + 3] = (byte) (value >> 24);
    }

    private static void putShort(byte[] b, int offset, int value) {
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >> 8);
    }
}

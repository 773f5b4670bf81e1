package com.obrinia.im.audio.record.mp3;

/**
 * What WavRecordHelper reports while the record button is held. The tip-view calls and
 * onStartRecord come on the main thread; the others may come from the recording thread.
 */
public interface AudioRecordListener {

    /**
     * The button is pressed: show the recording tip.
     */
    void initTipView();

    /**
     * Seconds left before the longest allowed recording ends by itself.
     */
    void setTimeoutTipView(int counter);

    /**
     * The finger is back on the button: releasing sends.
     */
    void setRecordingTipView();

    /**
     * Released too soon: nothing is sent.
     */
    void setAudioShortTipView();

    /**
     * The finger slid up off the button: releasing cancels.
     */
    void setCancelTipView();

    void destroyTipView();

    void onStartRecord();

    void onError();

    /**
     * Milliseconds recorded so far.
     */
    void onRecording(long time);

    void onAudioDBChanged(int decibel);

    /**
     * A finished recording: the WAV file and its length in milliseconds.
     */
    void onFinish(String audioPath, long time);
}

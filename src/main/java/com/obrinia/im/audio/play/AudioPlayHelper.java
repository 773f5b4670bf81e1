/*
 * Keeps at most one MediaPlayer in a field. startPlay stops the previous player, prepares the new
 * one asynchronously and starts it when prepared. Completion, error or stopPlay release the
 * player.
 */
package com.obrinia.im.audio.play;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays one voice message at a time, from a local path or a URL. Starting another one stops the
 * current one without calling its listener.
 */
public class AudioPlayHelper {

    public interface AudioPlayListener {
        void onCompletion();

        void onError();
    }

    private MediaPlayer mediaPlayer;

    public void startPlay(String path, AudioPlayListener listener) {
        stopPlay();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(path);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> {
                release(mp);
                if (listener != null) listener.onCompletion();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                release(mp);
                if (listener != null) listener.onError();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            // Setup failures, such as a bad path, release the player and report onError before
            // startPlay returns.
            release(player);
            if (listener != null) listener.onError();
        }
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // not prepared yet
            }
            release(player);
        }
    }

    private void release(MediaPlayer player) {
        player.release();
        // Clears the field only if it still points at this player, so releasing an older player
        // cannot drop a newer one.
        if (mediaPlayer == player) {
            mediaPlayer = null;
        }
    }
}

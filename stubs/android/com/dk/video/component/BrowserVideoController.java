// Stand-in for com.dk.video.component.BrowserVideoController (banner video controller built on DKPlayer).
package com.dk.video.component;

import android.app.Activity;
import android.content.Context;

import com.dueeeke.videoplayer.player.VideoView;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.util.PlayerUtils;

/** Owns one VideoView; a tap pauses/resumes it, and full screen uses the orientation given. */
public class BrowserVideoController {
    private VideoView<AbstractPlayer> videoView;
    private int orientation = -1;

    public BrowserVideoController(Context context) {
    }

    public VideoView<?> getVideoView(Context context) {
        if (videoView == null) {
            videoView = new VideoView<>(context);
            videoView.setOnClickListener(v -> {
                if (videoView.isPlaying()) videoView.pause();
                else videoView.resume();
            });
            videoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {
                    Activity activity = PlayerUtils.scanForActivity(videoView.getContext());
                    if (activity == null || orientation < 0) return;
                    activity.setRequestedOrientation(playerState == VideoView.PLAYER_FULL_SCREEN
                            ? orientation : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }

                @Override
                public void onPlayStateChanged(int playState) {
                }
            });
        }
        return videoView;
    }

    /** ActivityInfo screen orientation applied while the player is full screen. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}

// Stand-in for DKPlayer 3.2's com.dueeeke.videoplayer.player.VideoView: hands on to the served successor xyz.doikki dkplayer-java.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.BaseVideoView;

/** STATE_* constants and OnStateChangeListener are inherited from BaseVideoView. */
public class VideoView<P extends AbstractPlayer> extends BaseVideoView<P> {
    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

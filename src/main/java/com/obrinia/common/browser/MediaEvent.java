/*
 * Callback through which a video page asks its host to play a video.
 */
package com.obrinia.common.browser;

import android.widget.FrameLayout;
import android.widget.ImageView;

public interface MediaEvent {
    void reqPlayVideo(FrameLayout flParent,ImageView ivPlay,ImageView ivCover,String videoPath);
}

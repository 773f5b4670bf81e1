/*
 * Receives list positions for like and comment taps from CircleReplayPopupWindow.
 */
package com.obrinia.yitong.ui.activity.timeline.pop;

public interface TimeLineActionCallback
{
    void onLikeClick(int position);
    void onCommentClick(int position);
}

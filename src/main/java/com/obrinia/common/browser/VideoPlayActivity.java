/*
 * Full-screen player for one video passed in the "STR" extra, with a system MediaController.
 * Playback starts in initView, pauses and stores its position in onPause, seeks back and resumes
 * in onResume, and stops in onDestroy before the base teardown.
 */
package com.obrinia.common.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;

import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.common.R;
import com.obrinia.common.databinding.ActivityVideoPlayBinding;

public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayBinding> {
    String videoPath;
    int pausePosition;

    public static void actionStart(Context context, String video) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("STR", video);
        context.startActivity(intent);
        if (context instanceof Activity) {
            AnimatorController.startAlpha((Activity) context);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with the app's own finish animation.
        overridePendingTransition(R.anim.none, R.anim.finish_alpha);
    }

    @Override
    protected void setStatusBarAboveM(View actionBarView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(actionBarView, getResources().getColor(R.color.transparent), 255);
    }

    @Override
    protected void initView() {
        videoPath = getIntent().getStringExtra("STR");
        MediaController mediacontroller = new MediaController(this);
        // Strings starting with http are played as network paths; anything else is parsed as a
        // URI, such as a file or content URI.
        if (videoPath.startsWith("http")) {
            mBinding.videoView.setVideoPath(videoPath);
        } else {
            mBinding.videoView.setVideoURI(Uri.parse(videoPath));
        }
        mBinding.videoView.setMediaController(mediacontroller);
        mBinding.videoView.start();
        // The prepared listener only logs duration and position.
        mBinding.videoView.setOnPreparedListener(mediaPlayer -> {
            LL.V("onPrepared ++ ");
            LL.V("duration2 = " + mBinding.videoView.getDuration());
            LL.V("pst2 = " + mBinding.videoView.getCurrentPosition());
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after the first start; pausePosition is then 0, so a video not yet
        // playing begins from the top.
        if (mBinding.videoView != null && !mBinding.videoView.isPlaying()) {
            mBinding.videoView.seekTo(pausePosition);
            mBinding.videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBinding.videoView != null) {
            mBinding.videoView.pause();
            // Position is read after pausing, so onResume continues from where playback stopped,
            // e.g. 12000 ms.
            pausePosition = mBinding.videoView.getCurrentPosition();
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is released before super.onDestroy tears down the activity.
        if (mBinding.videoView != null) {
            mBinding.videoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    protected int setNavigationBarColor() {
        return Color.parseColor("#2B2B2B");
    }


}

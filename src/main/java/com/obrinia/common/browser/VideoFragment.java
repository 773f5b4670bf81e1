/*
 * Single video page: shows the cover of the URL from the "STR" argument via Glide and, when the
 * play button is tapped, passes its container, buttons and URL to the MediaEvent the host set.
 */
package com.obrinia.common.browser;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.obrinia.base.base.BaseFragment;
import com.obrinia.common.R;
import com.obrinia.common.databinding.FragmentVideoBrowseBinding;

public class VideoFragment extends BaseFragment<FragmentVideoBrowseBinding> {

    public VideoFragment() {
    }

    public static VideoFragment newInstance(String url) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString("STR", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        if (getArguments() == null) {
            return;
        }
        // Stored in a field because onBindClick needs it later for the play request.
        url = getArguments().getString("STR");
        Glide.with(mActivity)
                .load(url)
                .into(mBinding.ivCover);
    }

    MediaEvent mediaEvent;

    public void setMediaEvent(MediaEvent mediaEvent) {
        this.mediaEvent = mediaEvent;
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.ivPlay};
    }

    String url;

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) {
            return;
        }
        if (v.getId() == R.id.ivPlay) {
            // Without a MediaEvent set, the play button does nothing.
            if (mediaEvent != null) {
                mediaEvent.reqPlayVideo(mBinding.flParent, mBinding.ivPlay, mBinding.ivCover, url);
            }
        }
    }
}

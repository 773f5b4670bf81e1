/*
 * Single page of the image browser: reads its URL or path from the "STR" argument set by
 * newInstance, loads it into a zoomable photo view, and closes the host activity when the photo is
 * tapped.
 */
package com.obrinia.common.browser;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrinia.base.base.BaseFragment;
import com.obrinia.common.databinding.FragmentImageBrowseBinding;
import com.xuexiang.xui.widget.imageview.photoview.PhotoViewAttacher;

public class PictureSlideFragment extends BaseFragment<FragmentImageBrowseBinding> {

    public PictureSlideFragment() {
    }

    public static PictureSlideFragment newInstance(String url) {
        PictureSlideFragment fragment = new PictureSlideFragment();
        Bundle args = new Bundle();
        args.putString("STR", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // With no arguments, nothing is loaded and no tap listener is set.
        if (getArguments() == null) {
            return;
        }
        String imageUrl = getArguments().getString("STR");
        // Glide caches both the source and the fit-center result on disk, so revisiting a page
        // skips the download.
        Glide.with(mActivity)
                .load(imageUrl)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mBinding.photoView);
        mBinding.photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener(){
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if(mActivity != null){
                    mActivity.finish();
                }
            }

            // Taps outside the photo do nothing.
            @Override
            public void onOutsidePhotoTap() {

            }
        });
    }
}

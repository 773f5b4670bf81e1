/*
 * Full-screen pager that shows a list of image URLs or paths one per page, with an "n/total" title
 * and an optional save button. actionStart packs the list, start index and save flag into the
 * intent; beforeSetContentView reads them back into images, primaryIndex and enableSave, which
 * initView, the pager adapter and the save handler then use. Saving runs in order: storage
 * permission request, Glide bitmap load, then a JPEG write and media scan.
 */
package com.obrinia.common.browser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.common.R;
import com.obrinia.common.databinding.ActivityBrowserBinding;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageBrowseActivity extends BaseActivity<ActivityBrowserBinding> {

    private static final String PARAM_IMAGE = "images";
    private static final String PARAM_POSITION = "curr_position";
    private static final String ENABLE_SAVE = "enable_save";
    private List<String> images;
    int primaryIndex = 0;
    boolean enableSave = false;

    public ImageBrowseActivity() {

    }

    /**
     * 启动界面
     */
    public static void actionStart(Activity context, List<String> images, int position, boolean enableSave) {
        // A null or empty list starts nothing.
        if (images ==null || images.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        // Bundle only takes an ArrayList, so any List is copied into one.
        ArrayList<String> list = Lists.newArrayList(images);
        bundle.putStringArrayList(PARAM_IMAGE, list);
        bundle.putInt(PARAM_POSITION, position);
        bundle.putBoolean(ENABLE_SAVE, enableSave);

        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        AnimatorController.startAlpha(context);
    }

    @Override
    protected int setNavigationBarColor() {
        return Color.parseColor("#000000");
    }

    @Override
    protected boolean beforeSetContentView() {
        // Returns true when extras are absent or the list is empty, before any field or window
        // flag is set; returns false only after all three values are read and fullscreen is
        // applied.
        Bundle params = getIntent().getExtras();
        if (params == null) {
            return true;
        }
        images = params.getStringArrayList(PARAM_IMAGE);
        if (images == null || images.isEmpty()) {
            return true;
        }

        // The start index is taken as given, defaulting to 0.
        primaryIndex = params.getInt(PARAM_POSITION, 0);

        enableSave = params.getBoolean(ENABLE_SAVE);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return false;
    }

    @Override
    public void initView() {
        mBinding.tvSaveImage.setVisibility(enableSave ? View.VISIBLE : View.GONE);
        mBinding.viewPager.setAdapter(new PictureSlidePagerAdapter(getSupportFragmentManager()));
        mBinding.viewPager.setCurrentItem(primaryIndex);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                setIndex(position);
            }
        });
        // The listener was added after setCurrentItem, so the first selection is not reported; set
        // the title for it directly.
        setIndex(primaryIndex);
    }

    /**
     * Shows a 1-based counter: index 0 of 5 images gives "1/5".
     */
    void setIndex(int indexP){
        mBinding.tvTitle.setText(String.valueOf((indexP + 1) + "/" + images.size()));
    }

    public void finish() {
        super.finish();
        overridePendingTransitionFinishAlpha();
    }

    /**
     * Builds one PictureSlideFragment per entry of images; FragmentStatePagerAdapter keeps only
     * saved state for pages out of view rather than whole fragments.
     */
    private class PictureSlidePagerAdapter extends FragmentStatePagerAdapter {

        PictureSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return PictureSlideFragment.newInstance(images.get(position));
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.tvSaveImage};
    }

    @Override
    protected void onBindClick(View v) {
        if(!clickable()){
            return;
        }
        if(v.getId() == R.id.tvSaveImage) {
            // The path is read at tap time, so the image saved is the page shown then, even if the
            // user swipes while the permission dialog is open.
            int currentItem = mBinding.viewPager.getCurrentItem();
            String imagePath = images.get(currentItem);
            addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_IO).as(bindAutoDispose())
                    .subscribe((granted)->{
                        if (granted) {
                            attemptSavePic(imagePath);
                        } else {
                            ToastUtils.showLong(R.string.permission_denied);
                        }
                    }));
        }
    }

    /**
     * Loads the image as a Bitmap through Glide, whether it is a URL or a local path, and passes
     * it to saveBitmap once ready; nothing is done on clear since the bitmap is not kept.
     */
    private void attemptSavePic(String linkUrl) {
        Glide.with(mActivity)
                .asBitmap()
                .load(linkUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        saveBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    void saveBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // The file name is the current time in ms, so a repeat save within the same ms hits the
        // exists check below.
        String name = System.currentTimeMillis() + ".jpeg";
        String path = PathUtils.getExternalStoragePath() + "/PaiXiang/";
        File dir = new File(path);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if(!mkdirs){
                // Failure to create the folder, or to write the JPEG below, returns with no
                // message.
                return;
            }
        }
        File file = new File(path + name);
        if (file.exists()) {
            ToastUtils.showLong("图片已经保存");
            return;
        }
        if (!ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)) {
            return;
        }
        // Asks the media scanner to index the new file so it shows in gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        sendBroadcast(intent);
        ToastUtils.showShort("图片已保存至:" + file.getAbsolutePath());
    }
}

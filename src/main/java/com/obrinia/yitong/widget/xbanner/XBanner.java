/*
 * Image banner whose items may be videos, working like RadiusXBanner except that no corner radius
 * is set on item images in code. Pages are built with the picture or, for a video item, a
 * thumbnail from its URL, and video pages are tagged with their position and container. A click
 * passed to onclickBannerItem plays the video inside the shown page with one player view, taken
 * from a controller made on first play, and pauses scrolling. The player is released and detached
 * when playback ends outside full screen, when a non-video page is selected, or when the host
 * calls onPause or onDestroy. An item counts as a video when its title is "2".
 */
package com.obrinia.yitong.widget.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dk.video.component.BrowserVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.obrinia.base.utils.OssUtils;
import com.obrinia.yitong.R;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseImageBanner;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.lang.ref.WeakReference;

public class XBanner extends BaseImageBanner<XBanner> implements ViewPager.OnPageChangeListener {

    int radius = 30;
    BrowserVideoController videoViewController;
    Context context;
    VideoView<?> videoView;

    /**
     * Unlike the attribute constructors, this one does not register the page listener, so
     * onPageSelected never runs for banners made this way.
     */
    public XBanner(Context context) {
        super(context);
        this.context = context;
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public XBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.xui_banner_item;
    }

    @Override
    protected int getImageViewId() {
        return R.id.riv;
    }

    private void initView() {
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public View onCreateItemView(int position) {
        View view;

        view = View.inflate(getContext(), getItemLayoutId(), null);
        RadiusImageView imageView = view.findViewById(getImageViewId());
        // Shown only for video pages and hidden, taking no space, for images.
        View llControl = view.findViewById(R.id.ivAvatar);

        WeakReference<ImageView> ivRefer = new WeakReference<>(imageView);
        ImageView iv = ivRefer.get();
        String imgUrl;

        BannerItem item = getItem(position);
        boolean isVideo = isVideo(item);


        llControl.setVisibility(isVideo ? View.VISIBLE : View.GONE);

        if (isVideo) {
            // Only video pages carry these tags; onclickBannerItem reads TAG_VIEW as the container
            // for the player.
            view.setTag(R.id.TAG_POSITION, position);
            view.setTag(R.id.TAG_VIEW, view.findViewById(R.id.parent));
        }
        if (iv != null) {
            imgUrl = item.getImgUrl();
            if (isVideo) {
                // The video URL itself stays in the item; the picture loaded is what
                // OssUtils.createVideoThumb derives from it.
                imgUrl = OssUtils.createVideoThumb(imgUrl);
            }
            // A failed load falls back to R.mipmap.temp_1.
            Glide.with(this).load(imgUrl).error(R.mipmap.temp_1).into(iv);
        }
        return view;
    }

    /**
     * Clicks on a page other than the one shown, or on an image item, return at once. The
     * controller is built on the first video click and kept afterwards.
     */
    private void onVideoPlayClick(int position, ConstraintLayout view) {
        if (mViewPager.getCurrentItem() != position) {
            return;
        }
        BannerItem item = getItem(position);
        if (!isVideo(item)) {
            return;
        }

        if (videoViewController == null) {
            videoViewController = new BrowserVideoController(context);
        }

        start(view, item);
    }

    /**
     * If the player is paused it simply resumes. Otherwise it is released and detached, added to
     * fill the given container, set to the item's URL without looping, and given a listener.
     * Either path then starts playback and pauses the banner's scrolling.
     */
    private void start(ViewGroup container, BannerItem item) {
        videoView = videoViewController.getVideoView(context);
        if (videoView.getCurrentPlayState() != VideoView.STATE_PAUSED) {
            releaseVideoView(videoView);


            ConstraintLayout.LayoutParams layoutParams =
                    new ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

            container.addView(videoView, layoutParams);

            videoView.setUrl(item.getImgUrl());
            videoView.setLooping(false);

            videoViewController.setOrientation(2);
            videoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {

                }

                @Override
                public void onPlayStateChanged(int playState) {
                    // On completion outside full screen, the player is released and scrolling
                    // resumes; in full screen both stay as they are.
                    if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                        if (videoView != null && !videoView.isFullScreen()) {
                            releaseVideoView(videoView);
                            goOnScroll();
                        }
                    }
                }
            });

        }

        videoView.start();

        pauseScroll();
    }

    /**
     * Null is ignored; otherwise the player is released before it is removed from its parent.
     */
    private void releaseVideoView(VideoView<?> videoView) {
        if (videoView == null) {
            return;
        }

        videoView.release();
        removeViewFromViewGroup(videoView);
    }

    private void removeViewFromViewGroup(View videoView) {
        if (videoView == null) {
            return;
        }

        // Removing the player from its current parent lets start add it to a different page later.
        ViewParent parent = videoView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(videoView);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page changes during full screen keep the player untouched.
        if (videoView != null && videoView.isFullScreen()) {
            return;
        }
        BannerItem item = getItem(position);
        boolean isVideo = isVideo(item);
        // A newly selected video page keeps any running player; only non-video pages release it.
        if (!isVideo) {
            // Scrolling is resumed only when a player was attached, since start is what pauses it.
            boolean attached = videoView != null && videoView.getParent() != null;
            releaseVideoView(videoView);

            if (attached) {
                goOnScroll();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    boolean isVideo(BannerItem item) {
        // Only a title equal to "2" marks a video; a null title counts as an image.
        return "2".equals(item.getTitle());
    }

    /**
     * Image pages have no TAG_VIEW, so the container passed is null, which onVideoPlayClick never
     * uses because the item is not a video.
     */
    public void onclickBannerItem(View itemView, int position) {
        onVideoPlayClick(position, (ConstraintLayout) itemView.getTag(R.id.TAG_VIEW));
    }


    /**
     * Does nothing unless the player is attached and playing; in that case full screen is closed
     * first and the player is then released.
     */
    public void onPause() {
        if (videoView != null && videoView.getParent() != null && videoView.isPlaying()) {
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }
            releaseVideoView(videoView);
        }
    }

    public void onResume() {
    }

    /**
     * Releases any player, playing or not.
     */
    public void onDestroy() {
        if (videoView != null) {
            releaseVideoView(videoView);
        }
    }
}

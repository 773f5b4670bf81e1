// Stand-in for the unserved XUI library (com.xuexiang.xui): a ViewPager banner of BannerItems that scrolls by itself.
package com.xuexiang.xui.widget.banner.widget.banner.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses make each page's view. After startScroll the banner moves to the next page every
 * SCROLL_PERIOD_MS (back to the first after the last) until pauseScroll; a touch holds it.
 */
public abstract class BaseImageBanner<T extends BaseImageBanner<T>> extends FrameLayout {
    private static final long SCROLL_PERIOD_MS = 5000;

    public interface OnItemClickListener {
        void onItemClick(View view, BannerItem item, int position);
    }

    protected ViewPager mViewPager;
    private final List<BannerItem> mDatas = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private boolean mScrolling;
    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            int count = mDatas.size();
            if (count > 1) mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            postDelayed(this, SCROLL_PERIOD_MS);
        }
    };

    public BaseImageBanner(Context context) {
        this(context, null);
    }

    public BaseImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract int getItemLayoutId();

    protected abstract int getImageViewId();

    public abstract View onCreateItemView(int position);

    public BannerItem getItem(int position) {
        return mDatas.get(position);
    }

    @SuppressWarnings("unchecked")
    public T setSource(List<BannerItem> list) {
        mDatas.clear();
        mDatas.addAll(list);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = onCreateItemView(position);
                view.setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, getItem(position), position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return (T) this;
    }

    public void startScroll() {
        mScrolling = true;
        schedule();
    }

    public void pauseScroll() {
        mScrolling = false;
        removeCallbacks(mNextPage);
    }

    public void goOnScroll() {
        startScroll();
    }

    private void schedule() {
        removeCallbacks(mNextPage);
        if (mScrolling && isAttachedToWindow()) postDelayed(mNextPage, SCROLL_PERIOD_MS);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mNextPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }
}

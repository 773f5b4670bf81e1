// Stand-in for the unserved SwipeDelMenuLayout library (com.mcxtzhang.swipemenulib): a row whose menu is revealed by swiping left.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * The first child is the content and fills the width; the other children sit side by side after
 * it, as tall as the content. Swiping left scrolls them in; released past half the menu's width
 * it stays open, otherwise it closes. A tap on the content of an open row closes it.
 */
public class SwipeMenuLayout extends ViewGroup {
    private final Scroller mScroller;
    private final int mTouchSlop;
    private int mMenuWidth;
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // No XML attributes are read here, so the menu always sits on the right and swiping is
        // always on; the library takes swipeEnable, ios and leftSwipe from the layout.
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = content.getMeasuredHeight();
        setMeasuredDimension(width, height);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        mMenuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            if (menu.getVisibility() != GONE) mMenuWidth += menu.getMeasuredWidth();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each row tracks only itself here, so several rows can be open at once; the library keeps
        // a single open row and closes it when another row is touched.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (mMenuWidth > 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    mLastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                return isTapOnOpenContent(ev);
        }
        return mDragging;
    }

    /** A tap on the content of an open row only closes the row. */
    private boolean isTapOnOpenContent(MotionEvent ev) {
        if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
            smoothScrollTo(0);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        boolean wasDragging = mDragging;
        if (action == MotionEvent.ACTION_MOVE && !mDragging) onInterceptTouchEvent(ev);
        if (mDragging || (action == MotionEvent.ACTION_UP && isTapOnOpenContent(ev))) {
            if (!wasDragging) {
                // no click or long click of the row for this gesture
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            if (action == MotionEvent.ACTION_MOVE) {
                int x = getScrollX() + (int) (mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, mMenuWidth)), 0);
                mLastX = ev.getX();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (mDragging) smoothScrollTo(getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0);
                mDragging = false;
            }
            return true;
        }
        return super.onTouchEvent(ev) || action == MotionEvent.ACTION_DOWN;
    }

    private void smoothScrollTo(int x) {
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // a recycled row comes back closed
        mScroller.forceFinished(true);
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}

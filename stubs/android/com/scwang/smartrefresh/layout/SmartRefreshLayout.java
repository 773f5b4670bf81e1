// Stand-in for the unserved SmartRefreshLayout 1.x library: pull the content down past a header to refresh.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content view (its first child). Pulling down while the content is at its top shows a
 * header; released past the header's height it stays there and calls the OnRefreshListener until
 * finishRefresh. Load-more and over-scroll bounce are never done, so their switches do nothing.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private TextView mHeader;
    private View mContent;
    private OnRefreshListener mOnRefreshListener;
    private boolean mRefreshing;
    private int mOffset;
    private float mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;
    private final int mHeaderHeight;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(0xFF666666);
        mHeader.setText("下拉可以刷新");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is taken as content, and only it and the header are ever measured
        // and laid out, so any further children stay unsized and unplaced; SmartRefreshLayout
        // instead can take a header and a footer declared as children around the content.
        mContent = getChildAt(0);
        addView(mHeader);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
        return this;
    }

    /**
     * The flag is ignored in this stub, unlike SmartRefreshLayout, where it turns pulling up to
     * load more on or off.
     */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    /**
     * Ignored here; in SmartRefreshLayout this turns the bounce of over-scrolled content on or
     * off.
     */
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    /** Closes the header at once. */
    public SmartRefreshLayout finishRefresh() {
        return finish("刷新完成", 0);
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        return finish("刷新完成", delayed);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        return finish(success ? "刷新完成" : "刷新失败", 0);
    }

    private SmartRefreshLayout finish(String text, int delayed) {
        postDelayed(() -> {
            if (mRefreshing) mHeader.setText(text);
            mRefreshing = false;
            animateTo(0);
        }, delayed);
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width = mContent.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        mHeader.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mContent != null) {
            mContent.layout(getPaddingLeft(), getPaddingTop() + mOffset,
                    getPaddingLeft() + mContent.getMeasuredWidth(), getPaddingTop() + mOffset + mContent.getMeasuredHeight());
        }
        mHeader.layout(0, mOffset - mHeaderHeight, r - l, mOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                break;
        }
        return mDragging;
    }

    /** A pull down by more than the touch slop while the content is at its top starts a drag. */
    private void startDragIfPulled(MotionEvent ev) {
        if (!mDragging && !mRefreshing && mOnRefreshListener != null && mContent != null
                && ev.getY() - mDownY > mTouchSlop && !mContent.canScrollVertically(-1)) {
            mDragging = true;
            mDownY = ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                if (!mDragging) return true;
                setOffset(Math.max(0, Math.min((int) ((ev.getY() - mDownY) / 2), mHeaderHeight * 2)));
                mHeader.setText(mOffset >= mHeaderHeight ? "释放立即刷新" : "下拉可以刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) return false;
                mDragging = false;
                if (mOffset >= mHeaderHeight) {
                    mRefreshing = true;
                    mHeader.setText("正在刷新...");
                    animateTo(mHeaderHeight);
                    mOnRefreshListener.onRefresh(this);
                } else {
                    animateTo(0);
                }
                return true;
        }
        return false;
    }

    private void setOffset(int offset) {
        mOffset = offset;
        requestLayout();
    }

    private void animateTo(int offset) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mOffset, offset).setDuration(250);
        mAnimator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        mAnimator.start();
    }
}

// Stand-in for the unserved LQRNineGridImageView library (com.lqr.ninegridimageview): up to 9 images in a square grid (group avatar).
package com.lqr.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 1 image fills the view, 2 to 4 take a 2x2 grid, 5 to 9 a 3x3 grid; the rows are centred, and a
 * short first row (e.g. 3 images: 1 + 2, 5 images: 2 + 3) is centred too.
 */
public class LQRNineGridImageView<T> extends ViewGroup {
    private static final int MAX = 9;
    private final int mGap;
    private LQRNineGridImageViewAdapter<T> mAdapter;

    public LQRNineGridImageView(Context context) {
        this(context, null);
    }

    public LQRNineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LQRNineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGap = Math.round(2 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(LQRNineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public void setImagesData(List<T> list) {
        int count = list == null ? 0 : Math.min(list.size(), MAX);
        while (getChildCount() > count) removeViewAt(getChildCount() - 1);
        while (getChildCount() < count) addView(mAdapter.generateImageView(getContext()));
        for (int i = 0; i < count; i++) {
            mAdapter.onDisplayImage(getContext(), (ImageView) getChildAt(i), list.get(i));
        }
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        return count <= 1 ? 1 : count <= 4 ? 2 : 3;
    }

    private int cellSize() {
        int columns = columns();
        int inner = Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        return Math.max(0, (inner - mGap * (columns - 1)) / columns);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec), heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : heightMode == MeasureSpec.AT_MOST ? Math.min(width, heightSize) : width;
        setMeasuredDimension(width, height);
        int cell = MeasureSpec.makeMeasureSpec(cellSize(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(cell, cell);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) return;
        int columns = columns();
        int rows = (count + columns - 1) / columns;
        int firstRow = count - (rows - 1) * columns;
        int cell = cellSize();
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        int top = getPaddingTop() + (height - rows * cell - (rows - 1) * mGap) / 2;
        for (int i = 0; i < count; i++) {
            int row = i < firstRow ? 0 : 1 + (i - firstRow) / columns;
            int column = i < firstRow ? i : (i - firstRow) % columns;
            int inRow = row == 0 ? firstRow : columns;
            int left = getPaddingLeft() + (width - inRow * cell - (inRow - 1) * mGap) / 2 + column * (cell + mGap);
            int y = top + row * (cell + mGap);
            getChildAt(i).layout(left, y, left + cell, y + cell);
        }
    }
}

/*
 * Draws 27 index entries, A to Z then #, in equal rows that fill the height inside the padding,
 * and maps a touch's y to a row. While a finger is down it highlights the row under it and reports
 * each change of row, with that row's centre y, to the listener; lifting or cancelling clears the
 * highlight and ends the touching state.
 */
package com.obrinia.side;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * 字母索引侧边栏：竖排 A-Z 与 #，按住滑动时回调当前字母
 */
public class QuickSideBarView extends View {
    private static final List<String> LETTERS = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private OnQuickSideBarTouchListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTextColor = Color.parseColor("#666666");
    private int mTextColorChoose = Color.parseColor("#2E56D7");
    /**
     * -1 means no row is highlighted.
     */
    private int mChoose = -1;
    private float mItemHeight;

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The padded height is split evenly: 540 px with no padding gives 20 px rows. Until this
        // runs the row height is 0, which onTouchEvent treats as no row.
        mItemHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.size(); i++) {
            mPaint.setColor(i == mChoose ? mTextColorChoose : mTextColor);
            //每格的中线上居中画字
            float centerY = getPaddingTop() + mItemHeight * i + mItemHeight / 2f;
            canvas.drawText(LETTERS.get(i), x, centerY - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        // With 20 px rows and no padding, y = 75 gives 75 / 20 = 3.75, cast to 3, the letter D.
        int index = mItemHeight <= 0 ? -1 : (int) ((y - getPaddingTop()) / mItemHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reports only when the row changes, so sliding within one row makes no repeated
                // callbacks; a y past the last row is ignored.
                if (index != mChoose && index >= 0 && index < LETTERS.size()) {
                    mChoose = index;
                    if (mListener != null) {
                        //提示框按这一格的中线定位
                        mListener.onLetterChanged(LETTERS.get(index), index, getPaddingTop() + mItemHeight * index + mItemHeight / 2f);
                    }
                    invalidate();
                }
                // The touching state is reported on every down event, even when the row did not
                // change.
                if (event.getAction() == MotionEvent.ACTION_DOWN && mListener != null) {
                    mListener.onLetterTouching(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mListener != null) {
                    mListener.onLetterTouching(false);
                }
                invalidate();
                break;
        }
        // Consumes every event so the move and up events of the same gesture keep arriving here.
        return true;
    }
}

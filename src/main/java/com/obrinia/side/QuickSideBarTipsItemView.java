/*
 * Draws a round bubble with one centred string, used as the letter tip of the side bar; the view
 * is always as tall as it is wide.
 */
package com.obrinia.side;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 侧边栏按下时显示的字母气泡：圆形底色，中间一个字母，宽高相等
 */
public class QuickSideBarTipsItemView extends View {
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty, and setText turns null into empty, so onDraw never passes null to drawText.
     */
    private String mText = "";

    public QuickSideBarTipsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundPaint.setColor(Color.parseColor("#99000000"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height copies the width spec's size, whatever the height spec or either spec's mode
        // says.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getWidth() / 2f;
        canvas.drawCircle(radius, radius, radius, mBackgroundPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent lowers the baseline to
        // centre the glyphs: ascent -60 and descent 16 put it 22 px below the centre.
        canvas.drawText(mText, radius, radius - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}

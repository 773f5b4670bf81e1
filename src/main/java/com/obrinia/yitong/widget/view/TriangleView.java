/*
 * Fills a triangle across the view's frame, with its base on the bottom edge and its apex at the
 * top centre, in a fixed color parsed from a hex string.
 */
package com.obrinia.yitong.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.obrinia.ui.base.BaseCustomView;

public class TriangleView extends BaseCustomView {

    Path path = new Path();
    Paint mPaint = new Paint();

    public TriangleView(Context context) {
        super(context);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void attributeSet(TypedArray typedArray) {

    }

    @Override
    protected void onFixFrame() {
        // Uses mWidth and mHeight from the base class; for a 40 by 20 frame the points are (0,20),
        // (20,0) and (40,20). The path and paint are only set up here, so onDraw shows nothing
        // until this has run.
        path.moveTo(0, mHeight);
        path.lineTo(mWidth / 2f, 0);
        path.lineTo(mWidth, mHeight);
        path.close();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#F3F3F5"));
        mPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, mPaint);
    }
}

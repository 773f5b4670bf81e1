/*
 * Draws a filled speech-bubble shape: a rounded rectangle with a triangular pointer rising from
 * its top edge. The Builder supplies sizes in dp, the pointer side and a color resource; the
 * constructor resolves the color and the screen density. setBounds builds the whole outline as one
 * Path in pixels, and draw only fills that path, so the bounds must be set before anything
 * appears.
 */
package com.obrinia.ui.part;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.obrinia.ui.R;

public class AngleDrawable extends Drawable {

    /**
     * Display density multiplies every dp value into pixels when the path is built.
     */
    private final float density;
    private Paint mPaint;
    /**
     * 三角高度
     */
    private float mAngleHeightDP;

    /**
     * 三角宽度
     */
    private float mAngleWidthDP;

    /**
     * 三角到边缘的距离
     */
    private float mAngleToEdgeDP;

    /**
     * 边缘
     */
    private EDGE mEdge;


    /**
     * 圆角半径 (dp)
     */
    private int radus;


    /**
     * Stays null until setBounds runs; each setBounds call replaces it.
     */
    private Path mPath;

    private AngleDrawable(Builder builder) {
        Context context = builder.context;
        density = context.getResources().getDisplayMetrics().density;
        mAngleHeightDP = builder.angleHeightDP;
        mAngleWidthDP = builder.angleWidthDP;
        mAngleToEdgeDP = builder.angleToEdgeDP;
        radus = builder.radus;
        mEdge = builder.edge;
        mPaint = new Paint();
        // The builder's color is a resource id, resolved once here.
        mPaint.setColor(context.getResources().getColor(builder.color));
        mPaint.setAntiAlias(true);
    }

    /**
     * Delegates to Drawable, which reports -1 for no intrinsic size, so the drawable takes the
     * size of its bounds.
     */
    @Override
    public int getIntrinsicWidth() {
        return super.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return super.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws nothing until setBounds has built a path.
        if (mPath != null) {
            canvas.drawPath(mPath, mPaint);
        }
    }

    /**
     * @param left   的放置位置
     * @param top    的放置位置
     * @param right  的放置位置
     * @param bottom 的放置位置
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // 左上
        RectF rectFLeftTop = new RectF(
                left,
                top + mAngleHeightDP * density,
                left + radus * 2 * density,
                top + mAngleHeightDP * density + radus * 2 * density
        );
        // 右上
        RectF rectFRightTop = new RectF(
                right - radus * 2 * density,
                top + mAngleHeightDP * density,
                right,
                top + mAngleHeightDP * density + radus * 2 * density
        );
        // 左下
        RectF rectFLeftBottom = new RectF(
                left,
                bottom - radus * 2 * density,
                left + radus * 2 * density,
                bottom
        );
        // 右下
        RectF rectFRightBottom = new RectF(
                right - radus * 2 * density,
                bottom - radus * 2 * density,
                right,
                bottom
        );

        // 左上
        mPath = new Path();
        // The rectangle's top sits mAngleHeightDP below the bounds' top to leave room for the
        // pointer. Example with all Builder defaults, density 2 and bounds (0,0,200,100): the body
        // top is y=20, each corner arc's box is 20px square, and the path starts at (0,30).
        mPath.moveTo(left, top + mAngleHeightDP * density + radus * density);
        // Sweeps from 180 to 270 degrees, ending at the top-left corner's tangent point, (10,20)
        // in the example.
        mPath.arcTo(rectFLeftTop, 180, 90);
        if (mEdge == EDGE.RIGHT) {
            // With RIGHT the pointer is placed from the right, past the corner radius. In the
            // example its base runs from x=150 to x=170 with the tip at (160,0), and the line then
            // continues to (190,20).
            mPath.lineTo(right - radus * density - mAngleToEdgeDP * density - mAngleWidthDP * density, top + mAngleHeightDP * density);
            mPath.lineTo(right - radus * density - mAngleToEdgeDP * density - mAngleWidthDP * 0.5f * density, top);
            mPath.lineTo(right - radus * density - mAngleToEdgeDP * density, top + mAngleHeightDP * density);
            mPath.lineTo(right - radus * density, top + mAngleHeightDP * density);
        } else {
            // Otherwise the pointer is placed from the left with no radius subtracted. In the
            // example its base runs from x=20 to x=40, the tip is at (30,0), and the line then
            // runs to (190,20).
            mPath.lineTo(left + mAngleToEdgeDP * density, top + mAngleHeightDP * density);
            mPath.lineTo(left + mAngleToEdgeDP * density + mAngleWidthDP * 0.5f * density, top);
            mPath.lineTo(left + mAngleToEdgeDP * density + mAngleWidthDP * density, top + mAngleHeightDP * density);
            mPath.lineTo(right - radus * density, top + mAngleHeightDP * density);
        }

        // 右上
        mPath.arcTo(rectFRightTop, 270, 90);

        // 右下
        mPath.lineTo(right, bottom - radus * density);
        // The right-hand straight side ends at (200,90) in the example, and this arc ends at
        // (190,100).
        mPath.arcTo(rectFRightBottom, 0, 90);

        // 左下
        mPath.lineTo(left + radus * density, bottom);
        // The bottom edge ends at (10,100), this arc ends at (0,90), and close draws the left side
        // back up to the start.
        mPath.arcTo(rectFLeftBottom, 90, 90);
        mPath.close();

        // The bounds are stored only after the path is built; the path does not change again until
        // the next setBounds call.
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter go on the shared Paint, so they apply to the whole shape.
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the paint's color or alpha.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Defaults: pointer on the RIGHT, pointer height, width and edge distance 10dp each, corner
     * radius 5dp, color R.color.white.
     */
    public static class Builder {
        EDGE edge = EDGE.RIGHT;
        float angleHeightDP = 10;
        float angleWidthDP = 10;
        float angleToEdgeDP = 10;
        int radus = 5;
        Context context;
        int color = R.color.white;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder angleHeight(float angleHeight) {
            this.angleHeightDP = angleHeight;
            return this;
        }

        public Builder angleWidth(float angleWidth) {
            this.angleWidthDP = angleWidth;
            return this;
        }

        public Builder angleToEdge(float angleToEdge) {
            this.angleToEdgeDP = angleToEdge;
            return this;
        }

        public Builder radus(int radus) {
            this.radus = radus;
            return this;
        }

        public Builder edge(EDGE edge) {
            this.edge = edge;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public AngleDrawable build() {
            return new AngleDrawable(this);
        }
    }
}

/*
 * Paints a chat bubble: a rounded rectangle with a curved pointer sticking out of its left or
 * right side. Builder collects sizes in dp and a colour resource. The constructor resolves the
 * colour and records the screen density. setBounds turns the bounds into an absolute Path,
 * multiplying every dp value by density. draw only fills that path, so nothing appears until
 * bounds have been set.
 */
package com.obrinia.im.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.obrinia.im.R;

public class ZadItemDrawable extends Drawable {

    public static class Builder {
        /**
         * Defaults used when a setter is skipped: a right pointer 10 dp by 10 dp, placed 10 dp
         * from the top, with 5 dp corners and a white fill.
         */
        EDGE edge = EDGE.RIGHT;
        float angleHeightDP = 10;
        float angleWidthDP = 10;
        float mAngleToTopDP = 10;
        int radius = 5;
        int colorRes = R.color.white;
        Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 尖角的高度
         */
        public Builder angleHeight(float angleHeightDP) {
            this.angleHeightDP = angleHeightDP;
            return this;
        }

        /**
         * 尖角的宽度
         */
        public Builder angleWidth(float angleWidthDP) {
            this.angleWidthDP = angleWidthDP;
            return this;
        }

        /**
         * 上角距离顶部的位置
         */
        public Builder angleToTopDP(float angleToTopDP) {
            mAngleToTopDP = angleToTopDP;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        /**
         * 左或者右
         */
        public Builder edge(EDGE edge) {
            this.edge = edge;
            return this;
        }

        /**
         * Takes a colour resource id, not an ARGB value; the constructor resolves it.
         */
        public Builder color(int color) {
            this.colorRes = color;
            return this;
        }

        public ZadItemDrawable build() {
            return new ZadItemDrawable(this);
        }
    }

    float mAngleHeightDP;
    float mAngleWidthDP;
    float mAngleToTopDP;
    int radius;
    EDGE mEdge; // 默认是右侧
    Paint mPaint;
    final float density;
    Path mPath;
    private boolean rebuildPath ;

    private ZadItemDrawable(Builder builder) {
        rebuildPath= true ;
        Context context = builder.context;
        // Pixels per dp: at density 2, a 3 dp radius becomes 6 px.
        this.density = context.getResources().getDisplayMetrics().density;
        this.mAngleHeightDP = builder.angleHeightDP;
        this.mAngleWidthDP = builder.angleWidthDP;
        this.mAngleToTopDP = builder.mAngleToTopDP;
        this.radius = builder.radius;
        this.mEdge = builder.edge;
        this.mPaint = new Paint();
        this.mPaint.setColor(context.getResources().getColor(builder.colorRes));
        this.mPaint.setAntiAlias(true);
    }


    @Override
    public void draw(Canvas canvas) {
        // mPath stays null until the first setBounds call.
        if (mPath != null) {
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }



    @Override
    public int getOpacity() {
        // Reported as translucent because the corners and the area around the pointer are left
        // unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        if(rebuildPath){
            // 初始化 path 中的变量
            RectF topLeftOval;
            RectF topRightOval;
            RectF bottomLeftOval;
            RectF bottomRightOval;

            // For a right pointer, the rounded body ends mAngleWidthDP short of right and the
            // pointer fills that strip; with density 2 and a 5 dp width, the body stops 10 px from
            // the right edge.
            if (mEdge == EDGE.RIGHT) {
                topLeftOval = new RectF(left, top, left + radius * 2 * density, top + radius * 2 * density);
                topRightOval = new RectF(right - mAngleWidthDP * density - radius * 2 * density, top, right - mAngleWidthDP * density, top + radius * 2 * density);
                bottomLeftOval = new RectF(left, bottom - radius * 2 * density, left + radius * 2 * density, bottom);
                bottomRightOval = new RectF(right - mAngleWidthDP * density - radius * 2 * density, bottom - radius * 2 * density, right -
                        mAngleWidthDP * density, bottom);

                mPath = new Path();
                mPath.moveTo(left, top + radius * density);
                // The outline runs clockwise in screen coordinates, and each arcTo sweeps 90
                // degrees around a corner oval twice the radius wide.
                mPath.arcTo(topLeftOval, 180, 90);
                mPath.lineTo(right - radius * density - mAngleWidthDP * density, top);

                mPath.arcTo(topRightOval, 270, 90);
                mPath.lineTo(right - mAngleWidthDP * density, top + mAngleToTopDP * density);
                // The control point sits on the right edge, midway down the pointer, so the
                // curve's tip reaches only half the pointer width: with a 10 px width it peaks 5
                // px from right. With top 0, a 12 dp offset, 8 dp height and density 2, the
                // pointer spans y 24 to 40 px and peaks at y 32.
                mPath.quadTo(right, top + mAngleToTopDP * density + mAngleHeightDP * density / 2,
                        right - mAngleWidthDP * density, top + mAngleToTopDP * density + mAngleHeightDP * density);
                mPath.lineTo(right - mAngleWidthDP * density, bottom - radius * density);
                mPath.arcTo(bottomRightOval, 0, 90);
                mPath.lineTo(left + radius * density, bottom);
                mPath.arcTo(bottomLeftOval, 90, 90);
                mPath.close();
            } else {
                // The left variant mirrors this: the body starts mAngleWidthDP to the right of
                // left, and the pointer is drawn last as the outline climbs the left side.
                topLeftOval = new RectF(left + mAngleWidthDP * density, top, left + mAngleWidthDP * density + radius * 2 * density, top +
                        radius * 2 * density);
                topRightOval = new RectF(right - radius * 2 * density, top, right, top + radius * 2 * density);
                bottomLeftOval = new RectF(left + mAngleWidthDP * density, bottom - radius * 2 * density, left + mAngleWidthDP * density + radius * 2 * density, bottom);
                bottomRightOval = new RectF(right - radius * 2 * density, bottom - radius * 2 * density, right, bottom);
                mPath = new Path();
                mPath.moveTo(left + mAngleWidthDP * density, top + radius * density);
                mPath.arcTo(topLeftOval, 180, 90);
                mPath.lineTo(right - radius * density, top);
                mPath.arcTo(topRightOval, 270, 90);
                mPath.lineTo(right, bottom - radius * density);
                mPath.arcTo(bottomRightOval, 0, 90);
                mPath.lineTo(left + mAngleWidthDP * density + radius * density, bottom);
                mPath.arcTo(bottomLeftOval, 90, 90);
                // Drops to the pointer's lower end first, so the quad curve runs upward to its top
                // end and the outline stays continuous before close.
                mPath.lineTo(left + mAngleWidthDP * density, top + mAngleToTopDP * density + mAngleHeightDP * density);
                mPath.quadTo(left, top + mAngleToTopDP * density + mAngleHeightDP * density / 2, left + mAngleWidthDP * density, top +
                        mAngleToTopDP * density);
                mPath.close();
            }
            rebuildPath= true ;
        }

        // Called last, so Drawable stores the new bounds after the path for them has been built.
        super.setBounds(left, top, right, bottom);
    }
}

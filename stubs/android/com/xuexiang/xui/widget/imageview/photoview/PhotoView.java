// Stand-in for the unserved XUI library (com.xuexiang.xui): an ImageView that zooms (pinch, double tap), pans and reports taps.
package com.xuexiang.xui.widget.imageview.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MAX_ZOOM = 3f;
    private final Matrix mZoomMatrix = new Matrix();
    private float mZoom = 1f;
    private PhotoViewAttacher.OnPhotoTapListener mOnPhotoTapListener;
    private GestureDetector mGestures;
    private ScaleGestureDetector mScaleGestures;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnPhotoTapListener == null) return false;
                RectF rect = getDisplayRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    mOnPhotoTapListener.onPhotoTap(PhotoView.this,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                } else {
                    mOnPhotoTapListener.onOutsidePhotoTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles between 1x and 2x here, unlike PhotoView, which steps through
                // its medium and maximum scales (1.75x and 3x by default) before going back to its
                // minimum.
                zoomBy(mZoom > 1f ? 1f / mZoom : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mZoom <= 1f) return false;
                // Panning is not held to the photo's edges in this stub, unlike PhotoView, which
                // clamps the matrix to the photo's bounds, so a zoomed photo can be dragged out of
                // view.
                mZoomMatrix.postTranslate(-dx, -dy);
                invalidate();
                return true;
            }
        });
        mScaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    private void zoomBy(float factor, float x, float y) {
        factor = Math.max(1f / mZoom, Math.min(factor, MAX_ZOOM / mZoom));
        mZoom *= factor;
        mZoomMatrix.postScale(factor, factor, x, y);
        if (mZoom <= 1.001f) {
            mZoom = 1f;
            mZoomMatrix.reset();
        }
        invalidate();
    }

    /** Where the photo is drawn, in view coordinates; null without a photo. */
    private RectF getDisplayRect() {
        if (getDrawable() == null) return null;
        RectF rect = new RectF(getDrawable().getBounds());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        mZoomMatrix.mapRect(rect);
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleGestures.onTouchEvent(event);
        mGestures.onTouchEvent(event);
        // a zoomed photo keeps the drag for itself instead of an enclosing pager
        getParent().requestDisallowInterceptTouchEvent(mZoom > 1f);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(mZoomMatrix);
        super.onDraw(canvas);
        canvas.restore();
    }
}

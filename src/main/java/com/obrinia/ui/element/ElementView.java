/*
 * Draws an optional bitmap and optional text as a row or a column, switching bitmap and text color
 * by enabled and pressed state. attributeSet reads XML values into fields, and initView then turns
 * drawables into bitmaps, measures the text and picks one ElementMode layout strategy from
 * orientation and gravity. updateMode copies sizes, spacing, padding and paint into that mode.
 * onMeasure asks the mode for its wrap size, onFixFrame gives it the final size and caches the
 * icon rect and text baselines, and onDraw draws with those cached values.
 */
package com.obrinia.ui.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.obrinia.ui.R;
import com.obrinia.ui.base.BaseCustomView;
import com.obrinia.ui.utils.DensityUtils;

/**
 * @description 图片 + 文字
 */
public class ElementView extends BaseCustomView {
    public ElementView(Context context) {
        super(context);
    }

    public ElementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drawables from XML; initView casts them to BitmapDrawable, so any other Drawable type throws
     * ClassCastException.
     */
    private Drawable normalImgDrawable;
    private Drawable pressImgDrawable;
    private Drawable unableImgDrawable;

    /**
     * A pressed or unable color of 0 falls back to the normal color in getDisplayColor.
     */
    private int normalTextColor;
    private int pressTextColor;
    private int unableTextColor;

    //图标长宽
    private int imgWidth;
    private int imgHeight;
    //排序 true=图标在前
    private boolean isImgFirst;
    //两者间距
    private float spacing;
    private String text;
    //字体大小
    private float textSize;
    // 对齐方式，微调图标和文字整体
    private int gravity;
    //布局方向
    private int orientation;

    /**
     * Takes a string resource id and resolves it before delegating.
     */
    public void setText(int text) {
        setText(getResources().getString(text));
    }

    /**
     * Re-measures first and pushes the new text size into the mode, since the wrap size and
     * positions depend on it; the layout request lets onMeasure pick up the new wrap size.
     */
    public void setText(String text) {
        this.text = text;
        measureText();
        updateMode();
        requestLayout();
        invalidate();
    }


    @Override
    protected int[] getAttributeSetStyleRsc() {
        return R.styleable.ElementView;
    }

    /**
     * Replaces only the normal bitmap; the pressed and unable bitmaps stay as they were. A size
     * still at 0 defaults to 20dp, so the icon gets room.
     */
    public void setNormalImgSrc(int resId){
        mNormalBitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (imgWidth == 0) {
            imgWidth = DensityUtils.dp2px(20);
        }
        if (imgHeight == 0) {
            imgHeight = DensityUtils.dp2px(20);
        }
        updateMode();
        requestLayout();
        invalidate();
    }

    @Override
    protected void initView() {
        // Text size is set before measureText because measurement uses the paint. CENTER alignment
        // makes every baseLineX the text's horizontal center.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        if (normalImgDrawable != null) {
            mNormalBitmap = ((BitmapDrawable) normalImgDrawable).getBitmap();
        }
        if (pressImgDrawable != null) {
            mPressedBitmap = ((BitmapDrawable) pressImgDrawable).getBitmap();
        }
        if (unableImgDrawable != null) {
            mUnableBitmap = ((BitmapDrawable) unableImgDrawable).getBitmap();
        }
        measureText();
        // The mode is chosen once here; later changes to gravity or orientation do not replace it.
        mode = createMode();
        updateMode();
    }

    /**
     * Padding is read at call time, so padding changed later reaches the mode only on the next
     * updateMode call.
     */
    private void updateMode() {
        if (mode == null) {
            //updateMode 可能在 initView 之前调用
            return;
        }
        mode.setImgFirst(isImgFirst);
        mode.setImgHeight(imgHeight);
        mode.setImgWidth(imgWidth);
        mode.setSpacing(spacing);
        mode.setTextWidth(mTextWidth);
        mode.setTextHeight(mTextHeight);

        mode.setPaddingStart(getPaddingStart());
        mode.setPaddingEnd(getPaddingEnd());
        mode.setPaddingTop(getPaddingTop());
        mode.setPaddingBottom(getPaddingBottom());

        mode.setPaint(mPaint);
    }

    private ElementMode createMode() {
        ElementMode elementMode;
        // Gravity is matched by exact value, so combined flags such as TOP|START fall to the
        // default case. Horizontal START and END get their own modes, and anything else is
        // centered; vertical CENTER_VERTICAL, TOP and BOTTOM get their own modes, and anything
        // else is centered vertically.
        if (orientation == LinearLayout.HORIZONTAL) {
            switch (gravity) {
                case Gravity.START:
                    elementMode = new HorizontalStartMode();
                    break;
                case Gravity.END:
                    elementMode = new HorizontalEndMode();
                    break;
                default:
                    elementMode = new HorizontalCenterMode();
                    break;
            }
        } else {
            switch (gravity) {
                case Gravity.CENTER_VERTICAL:
                    elementMode = new VerticalCenterMode();
                    break;
                case Gravity.TOP:
                    elementMode = new VerticalTopMode();
                    break;
                case Gravity.BOTTOM:
                    elementMode = new VerticalBottomMode();
                    break;
                default:
                    elementMode = new VerticalCenterMode();
                    break;
            }
        }
        return elementMode;
    }

    @Override
    protected void attributeSet(TypedArray typedArray) {
        gravity = typedArray.getInteger(R.styleable.ElementView_android_gravity, Gravity.CENTER);
        orientation = typedArray.getInteger(R.styleable.ElementView_android_orientation, LinearLayout.HORIZONTAL);
        spacing = typedArray.getDimension(R.styleable.ElementView_android_spacing, 0);
        text = typedArray.getString(R.styleable.ElementView_android_text);
        normalImgDrawable = typedArray.getDrawable(R.styleable.ElementView_normalImgSrc);
        pressImgDrawable = typedArray.getDrawable(R.styleable.ElementView_pressedImgSrc);
        unableImgDrawable = typedArray.getDrawable(R.styleable.ElementView_unableImgSrc);
        // The text size defaults to 14sp, given in pixels.
        textSize = typedArray.getDimension(R.styleable.ElementView_android_textSize, DensityUtils.sp2px(14f));
        normalTextColor = typedArray.getColor(R.styleable.ElementView_normalTextColor, getResources().getColor(R.color.black));
        pressTextColor = typedArray.getColor(R.styleable.ElementView_pressTextColor, getResources().getColor(R.color.black));
        unableTextColor = typedArray.getColor(R.styleable.ElementView_unableTextColor, getResources().getColor(R.color.black));
        isImgFirst = typedArray.getBoolean(R.styleable.ElementView_isImgFirst, true);
        // The image size defaults to 20dp only when a normal drawable is given; otherwise it is 0,
        // so text-only views reserve no icon space.
        imgWidth = (int) typedArray.getDimension(R.styleable.ElementView_imgWidth, normalImgDrawable == null ? 0 : DensityUtils.dp2px(20));
        imgHeight = (int) typedArray.getDimension(R.styleable.ElementView_imgHeight, normalImgDrawable == null ? 0 : DensityUtils.dp2px(20));
        // A positive imgLength overrides both sizes, so a 24dp length gives a 24dp square icon.
        final int imgHeightWidth = (int) typedArray.getDimension(R.styleable.ElementView_imgLength, 0);
        if (imgHeightWidth > 0) {
            imgWidth = imgHeightWidth;
            imgHeight = imgHeightWidth;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST, which is wrap_content, uses the mode's content-plus-padding size; EXACTLY and
        // UNSPECIFIED take the spec size as is. This needs mode, which initView creates.
        final int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthModel == MeasureSpec.AT_MOST ? mode.getWrapWidth() : widthSize, heightModel == MeasureSpec.AT_MOST ? mode.getWrapHeight() : heightSize);
    }

    private void measureText() {
        if (!TextUtils.isEmpty(text)) {
            // The height spans font-metric top to bottom, which is the full glyph extent, not just
            // the cap height. Null or empty text gives 0 for both, so the modes reserve no text
            // space.
            mTextWidth = mPaint.measureText(text);
            mTextHeight = mPaint.getFontMetrics().bottom - mPaint.getFontMetrics().top;
        } else {
            mTextWidth = 0;
            mTextHeight = 0;
        }
    }

    /**
     * Only the normal bitmap counts, so a view with only a pressed or unable image draws no
     * bitmap.
     */
    private boolean isBothElement() {
        return mNormalBitmap != null && !TextUtils.isEmpty(text);
    }

    @Override
    protected void onFixFrame() {
        // The width and height must be set before the getters below, because every position is
        // computed from them.
        mode.setWidth(mWidth);
        mode.setHeight(mHeight);
        //重新测量文字尺寸
        measureText();
        baseLineX = mode.getBaseLineX();
        baseLineY = mode.getBaseLineY();
        bitmapRect = mode.getImgRect();
    }

    @Override
    protected void drawableStateChanged() {
        // Redraws on press or enable changes so that onDraw picks the matching color and bitmap.
        super.drawableStateChanged();
        invalidate();
    }

    private int getDisplayColor() {
        int color;
        // Disabled takes precedence over pressed, so a disabled view never shows the pressed
        // color.
        if (isEnabled()) {
            if (isPressed()) {
                color = pressTextColor == 0 ? normalTextColor : pressTextColor;
            } else {
                color = normalTextColor;
            }
        } else {
            color = unableTextColor == 0 ? normalTextColor : unableTextColor;
        }
        return color;
    }

    private Bitmap getDisplayBitmap() {
        Bitmap bitmap;
        if (isEnabled()) {
            if (isPressed()) {
                // A missing pressed or unable bitmap falls back to the normal bitmap.
                bitmap = mPressedBitmap == null ? mNormalBitmap : mPressedBitmap;
            } else {
                bitmap = mNormalBitmap;
            }
        } else {
            bitmap = mUnableBitmap == null ? mNormalBitmap : mUnableBitmap;
        }
        return bitmap;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    Paint mPaint;

    Bitmap mNormalBitmap;
    Bitmap mPressedBitmap;
    Bitmap mUnableBitmap;

    float mTextWidth;
    float mTextHeight;
    /**
     * Set by initView; bitmapRect and the two baselines are cached by onFixFrame for onDraw.
     */
    ElementMode mode;
    Rect bitmapRect;
    float baseLineY;
    float baseLineX;
    @Override
    protected void onDraw(Canvas canvas) {
        // The paint color is set on every draw so that state changes take effect without
        // rebuilding the paint.
        mPaint.setColor(getDisplayColor());
        if (isBothElement()) {
            canvas.drawBitmap(getDisplayBitmap(), null, bitmapRect, mPaint);
            canvas.drawText(text, baseLineX, baseLineY, mPaint);
        } else if (mNormalBitmap != null) {
            canvas.drawBitmap(getDisplayBitmap(), null, bitmapRect, mPaint);
        } else if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, baseLineX, baseLineY, mPaint);
        }
    }
}

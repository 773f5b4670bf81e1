/*
 * Holds the sizes, paddings, spacing, order flag and paint that a caller sets one by one, and
 * leaves each subclass to compute the wrap size, text baseline and icon rectangle from them. The
 * setters only store values and the getters read the fields as they stand, so every value a
 * subclass relies on must be set before its getters are called; an unset field stays at zero,
 * false or null.
 */
package com.obrinia.ui.element;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 图标与文字的排布方式：ElementView 把尺寸交给它，由它算出包裹尺寸、文字基线和图标位置
 */
public abstract class ElementMode {
    protected int paddingStart;
    protected int paddingEnd;
    protected int paddingTop;
    protected int paddingBottom;
    protected int width;
    protected int height;
    protected int imgWidth;
    protected int imgHeight;
    protected float textWidth;
    protected float textHeight;
    protected float spacing;
    /**
     * Which of image and text comes first; how that changes the layout is decided by each
     * subclass.
     */
    protected boolean isImgFirst;
    protected Paint paint;

    public abstract int getWrapWidth();

    public abstract int getWrapHeight();

    public abstract float getBaseLineX();

    public abstract float getBaseLineY();

    public abstract Rect getImgRect();

    public void setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setTextWidth(float textWidth) {
        this.textWidth = textWidth;
    }

    public void setTextHeight(float textHeight) {
        this.textHeight = textHeight;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public void setImgFirst(boolean imgFirst) {
        isImgFirst = imgFirst;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}

package com.obrinia.ui.element;

import android.graphics.Rect;

import com.obrinia.ui.utils.ViewUtils;

/**
 * Lays out icon and text in a row starting at the start padding, with the icon centered
 * vertically. The wrap size is the padded sum of widths plus spacing, and the padded larger
 * height.
 */
public class HorizontalStartMode extends ElementMode {
    @Override
    public int getWrapWidth() {
        return (int) (paddingStart + paddingEnd + textWidth + imgWidth + spacing);
    }

    @Override
    public int getWrapHeight() {
        float maxHeight = Math.max(imgHeight, textHeight);
        return (int) (paddingTop + paddingBottom + maxHeight);
    }

    /**
     * Example: paddingStart 10, icon 20, spacing 4, text 60. With the icon first, the text center
     * is 10+24+30=64; with the text first, it is 10+30=40.
     */
    @Override
    public float getBaseLineX() {
        //在使用 drawText 时，baseLineX 默认是文本的中心点位置
        // baseLineX 计算就是图标的位置决定
        float baseLineX = isImgFirst ? paddingStart + imgWidth + spacing : paddingStart;
        baseLineX = baseLineX + textWidth / 2f;
        return baseLineX;
    }

    @Override
    public float getBaseLineY() {
        int innerVAlign = 16;
        return ViewUtils.getBaseLineY(paint, innerVAlign, paddingTop, (height - paddingBottom), 0);
    }

    @Override
    public Rect getImgRect() {
        Rect rect = new Rect();
        //图标上下居中
        rect.top = paddingTop + (height - paddingTop - paddingBottom - imgHeight) / 2;
        rect.bottom = rect.top + imgHeight;
        // With the same numbers, a leading icon spans 10 to 30, and a trailing icon starts at
        // 10+60+4=74.
        rect.left = isImgFirst ? paddingStart : (int) (paddingStart + textWidth + spacing);
        rect.right = rect.left + imgWidth;
        return rect;
    }
}

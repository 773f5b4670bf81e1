package com.obrinia.ui.element;

import android.graphics.Rect;

import com.obrinia.ui.utils.ViewUtils;

/**
 * Lays out icon and text in a row pushed against the end padding, with the icon centered
 * vertically. The wrap size matches the other horizontal modes: the padded sum of widths plus
 * spacing, and the padded larger height.
 */
public class HorizontalEndMode extends ElementMode {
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
     * Example: width 200, paddingEnd 10, icon 20, spacing 4, text 60. With the icon first, the
     * text hugs the end and centers at 200-10-30=160; with the text first, it centers at
     * 200-10-20-4-30=136.
     */
    @Override
    public float getBaseLineX() {
        //贴右，文字在图标右侧文字贴最右侧，图标在左侧
        //图标在左侧 width - paddingEnd - text_width / 2
        //图标在右侧 width - paddingEnd - img_width - spacing - text_width / 2
        float baseLineX = isImgFirst ? width - paddingEnd : width - paddingEnd - imgWidth - spacing;
        baseLineX = baseLineX - textWidth / 2f;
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
        // With the same numbers, a leading icon starts at 200-10-60-4-20=106, and a trailing icon
        // starts at 170.
        rect.left = isImgFirst ? (int) (width - paddingEnd - textWidth - spacing - imgWidth) : width - paddingEnd - imgWidth;
        rect.right = rect.left + imgWidth;
        return rect;
    }

}

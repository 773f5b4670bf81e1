package com.obrinia.ui.element;

import android.graphics.Rect;

import com.obrinia.ui.utils.ViewUtils;

/**
 * Stacks icon and text in a column pushed against the bottom padding, each centered horizontally.
 * The wrap width is the padded wider element, and the wrap height is the padded sum of both
 * heights plus spacing.
 */
public class VerticalBottomMode extends ElementMode {
    @Override
    public int getWrapWidth() {
        return (int) (paddingStart + paddingEnd + Math.max(imgWidth, textWidth));
    }

    @Override
    public int getWrapHeight() {
        return (int) (paddingTop + paddingBottom + textHeight + imgHeight + spacing);
    }

    @Override
    public float getBaseLineX() {
        //默认居中
        return paddingStart + (width - paddingStart - paddingEnd) / 2f;
    }

    /**
     * Example: height 100, paddingBottom 10, text height 20, icon 30, spacing 5. With the icon
     * first, the text band is 70 to 90. With the text first, it moves up by icon plus spacing to
     * 35 to 55.
     */
    @Override
    public float getBaseLineY() {
        //靠底
        if (isImgFirst) {
            //图标在字的上方
            // 字的顶端 = height-paddingBottom-字高度
            // 字的底端 = height - paddingBottom
            return ViewUtils.getBaseLineY(paint, 16, height - paddingBottom - textHeight, height - paddingBottom, 0);
        } else {
            //字在图上方
            //字的顶部= height - paddingBottom - img_height - spacing - 字高度
            float textTopPosition = height - paddingBottom - imgHeight - spacing - textHeight;
            float textBottomPosition = height - paddingBottom - imgHeight - spacing;
            return ViewUtils.getBaseLineY(paint, 16, textTopPosition, textBottomPosition, 0);
        }
    }

    /**
     * 返回图标的位置
     */
    @Override
    public Rect getImgRect() {
        Rect rect = new Rect();
        //图标在后：图标底端 = height - paddingBottom
        //顶部 = 底 -icon_height
        rect.top = isImgFirst ? (int) (height - paddingBottom - textHeight - spacing - imgHeight) : height - paddingBottom - imgHeight;
        rect.bottom = rect.top + imgHeight;
        //水平居中，left padding 刚好抵消right padding
        rect.left = paddingStart + (width - paddingStart - paddingEnd - imgWidth) / 2;
        rect.right = rect.left + imgWidth;
        return rect;
    }
}

package com.obrinia.ui.element;

import android.graphics.Rect;

import com.obrinia.ui.utils.ViewUtils;

/**
 * Stacks icon and text in a column starting at the top padding, each centered horizontally. The
 * wrap width is the padded wider element, and the wrap height is the padded sum of both heights
 * plus spacing.
 */
public class VerticalTopMode extends ElementMode {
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
     * Example: paddingTop 10, icon 30, spacing 5, text height 20. With the icon first, the text
     * band is 45 to 65; with the text first, it is 10 to 30.
     */
    @Override
    public float getBaseLineY() {
        //靠顶
        if (isImgFirst) {
            //图标在字的上方
            //字的顶端 = 顶端 + 图标 + 间距
            //字的底端 = 顶端 + 图标 + 间距 + 字
            float textTopPosition = paddingTop + imgHeight + spacing;
            float textBottomPosition = textTopPosition + textHeight;
            return ViewUtils.getBaseLineY(paint, 16, textTopPosition, textBottomPosition, 0);
        } else {
            //字在图上方
            //字的顶部=顶端
            return ViewUtils.getBaseLineY(paint, 16, paddingTop, paddingTop + textHeight, 0);
        }
    }

    /**
     * 返回图标的位置
     */
    @Override
    public Rect getImgRect() {
        Rect rect = new Rect();
        //图标在后：图标顶端 = 顶端 + 字 + 间距
        //图标底端 = 图标顶端 + 图
        rect.top = isImgFirst ? paddingTop : (int) (paddingTop + textHeight + spacing);
        rect.bottom = rect.top + imgHeight;
        //水平居中，left padding 刚好抵消right padding
        rect.left = paddingStart + (width - paddingStart - paddingEnd - imgWidth) / 2;
        rect.right = rect.left + imgWidth;
        return rect;
    }
}

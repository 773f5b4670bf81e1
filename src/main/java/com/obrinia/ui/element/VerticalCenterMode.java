package com.obrinia.ui.element;

import android.graphics.Rect;

import com.obrinia.ui.utils.ViewUtils;

/**
 * Stacks icon and text in a column centered both ways inside the padding. Vertically, the icon,
 * spacing and text are treated as one block, with the leftover height split evenly above and
 * below. The wrap width is the padded wider element, and the wrap height is the padded sum of both
 * heights plus spacing.
 */
public class VerticalCenterMode extends ElementMode {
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
     * Example: height 100, padding 10/10, icon 30, text 20, spacing 5 leave 80-55=25 free, so the
     * block starts at 22.5. With the icon first, the text band is 57.5 to 77.5; with the text
     * first, it is 22.5 to 42.5.
     */
    @Override
    public float getBaseLineY() {
        //mid 垂直居中

        if (isImgFirst) {
            //图标在字的上方
            //字的顶端 = 内容区顶部 + img_height + spacing
            //底端 = 字的顶端 + 字高度
            return ViewUtils.getBaseLineY(paint, 16, paddingTop + (height - paddingTop - paddingBottom - imgHeight - textHeight - spacing) / 2f + imgHeight + spacing,
                    paddingTop + (height - paddingTop - paddingBottom - imgHeight - textHeight - spacing) / 2f + imgHeight + spacing + textHeight, 0);
        } else {
            //字在图上方
            //字的顶部 = 内容区顶部
            return ViewUtils.getBaseLineY(paint, 16, paddingTop + (height - paddingTop - paddingBottom - imgHeight - textHeight - spacing) / 2f, paddingTop + (height - paddingTop - paddingBottom - imgHeight - textHeight - spacing) / 2f + textHeight, 0);
        }
    }

    /**
     * 返回图标的位置
     */
    @Override
    public Rect getImgRect() {
        Rect rect = new Rect();
        //图标和文字整体垂直居中
        rect.top = (int) (isImgFirst ? paddingTop + (height - paddingTop - paddingBottom - imgHeight - spacing - textHeight) / 2f : paddingTop + (height - paddingTop - paddingBottom - imgHeight - spacing - textHeight) / 2f + textHeight + spacing);
        rect.bottom = rect.top + imgHeight;
        //水平居中，left padding 刚好抵消right padding
        rect.left = paddingStart + (width - paddingStart - paddingEnd - imgWidth) / 2;
        rect.right = rect.left + imgWidth;
        return rect;
    }
}

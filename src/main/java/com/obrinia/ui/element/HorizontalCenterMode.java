package com.obrinia.ui.element;

import android.graphics.Rect;

import com.obrinia.ui.utils.ViewUtils;

/**
 * Lays out icon and text side by side as one block centered horizontally within the padding, with
 * the icon centered vertically. The wrap size is the padded sum of both widths plus spacing, and
 * the padded larger of the two heights.
 */
public class HorizontalCenterMode extends ElementMode {
    @Override
    public int getWrapWidth() {
        // Spacing is counted even when the icon or the text has zero width.
        return (int) (paddingStart + paddingEnd + textWidth + imgWidth + spacing);
    }

    @Override
    public int getWrapHeight() {
        float maxHeight = Math.max(imgHeight, textHeight);
        return (int) (paddingTop + paddingBottom + maxHeight);
    }

    /**
     * Example: width 200, padding 10/10, icon 20, spacing 4, text 60 give content 84 and offset
     * 48. With the icon first, the result is 10+48+20+4+30=112; with the text first, it is
     * 10+48+30=88.
     */
    @Override
    public float getBaseLineX() {
        //有效的内容宽度
        float contentWidth = imgWidth + spacing + textWidth;
        //居中模式：（view_width - start - end - content_width）/ 2 + padding_start
        if (isImgFirst) {
            //图标在文字的左侧，文字的 baseLine 在居中偏右
            return paddingStart + (width - paddingStart - paddingEnd - contentWidth) / 2f + imgWidth + spacing + textWidth / 2f;
        } else {
            //文字在图标的左侧，文字的 baseLine 在居中偏左
            return paddingStart + (width - paddingStart - paddingEnd - contentWidth) / 2f + textWidth / 2f;
        }
    }

    @Override
    public float getBaseLineY() {
        int innerVAlign = 16;
        // The text is aligned within the padded vertical band, with the same call used by the
        // other horizontal modes.
        return ViewUtils.getBaseLineY(paint, innerVAlign, paddingTop, (height - paddingBottom), 0);
    }

    /**
     * 返回 icon 的位置
     */
    @Override
    public Rect getImgRect() {
        Rect rect = new Rect();
        //图标上下居中
        rect.top = paddingTop + (height - paddingTop - paddingBottom - imgHeight) / 2;
        rect.bottom = rect.top + imgHeight;
        if (isImgFirst) {
            // With the same numbers as above, the icon starts at 58 when first, or at 58+60+4=122
            // when it follows the text.
            rect.left = (int) (paddingStart + (width - paddingStart - paddingEnd - imgWidth - textWidth - spacing) / 2f);
        } else {
            rect.left = (int) (paddingStart + (width - paddingStart - paddingEnd - imgWidth - textWidth - spacing) / 2f + textWidth + spacing);
        }
        rect.right = rect.left + imgWidth;
        return rect;
    }
}

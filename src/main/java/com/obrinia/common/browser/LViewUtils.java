/*
 * Text paint helpers: setFlags replaces all paint flags with strike-through or underline plus
 * anti-aliasing, and getBaseLineY finds the drawText baseline that places text at the top, bottom
 * or center of a vertical band.
 */
package com.obrinia.common.browser;

import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

public class LViewUtils {
    public static void setTextViewMiddleLine(TextView textView) {
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public static void setTextViewUnderLine(TextView textView) {
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * @param paint      paint
     * @param gravity    Gravity.BOTTOM; Gravity.TOP; Gravity.CENTER; Gravity.CENTER_VERTICAL
     * @param drawAreaTY bottom:bottom-y，不包含角标；asc:top-y,不包含带音标文字高度；middle-y:erea中心y
     * @param dy         偏移量
     */
    public static float getBaseLineY(Paint paint, int gravity, float drawAreaTY, float drawAreaBY, int dy) {
        //文字的上边线、基准线（baseline）、中线、下边线的的初始坐标都与画笔的初始坐标是重叠
        Paint.FontMetrics fm = paint.getFontMetrics();
        float areaY = drawAreaBY - drawAreaTY;
        float top = fm.top;//为基线到字体上边框的距离
        float asc = fm.ascent;//为基线到字符上边框的距离
        float desc = fm.descent;//为基线到字符下边框的距离
        float bottom = fm.bottom;//为基线到字体下边框的距离
        float middleY = 0;
        switch (gravity) {
            case Gravity.BOTTOM:
                middleY = areaY - desc;
                break;
            case Gravity.TOP:
                middleY = -asc;
                break;
            case Gravity.CENTER_VERTICAL:
            case Gravity.CENTER:
                // top is negative and bottom positive, so their mean is the glyph box center's
                // offset from the baseline: with top -40, bottom 10 and a 100px band, fontHeight
                // is -15 and the baseline sits 65 below drawAreaTY. Other gravities leave middleY
                // at 0.
                float fontHeight = top / 2 + bottom / 2;
                middleY = areaY / 2 - fontHeight;
                break;
        }
        return drawAreaTY + middleY + dy;
    }
}

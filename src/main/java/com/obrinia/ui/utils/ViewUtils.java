/*
 * Text drawing helpers: one turns on strikethrough on a TextView's paint, the other finds the
 * baseline y that places text at the top, bottom or vertical center of the band from startY to
 * endY.
 */
package com.obrinia.ui.utils;

import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

public class ViewUtils {

    public static void setTextViewMiddleLine(TextView textView) {
        // setFlags replaces the whole flag set with these two, so any other paint flag set before
        // is cleared.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 计算出文字的baseline
     */
    public static float getBaseLineY(Paint paint, int alignment, float startY, float endY, int lineAdditional) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float height = endY - startY;
        float ascent = fontMetrics.ascent;
        float bottom = fontMetrics.bottom;
        float top = fontMetrics.top;
        float descent = fontMetrics.descent;
        float lineY = 0;
        // Any other alignment leaves lineY at 0, so the result is just startY plus lineAdditional.
        switch (alignment) {
            case Gravity.TOP:
                lineY = -ascent;
                break;
            case Gravity.BOTTOM:
                lineY = height - descent;
                break;
            case Gravity.CENTER_VERTICAL:
            case Gravity.CENTER:
                // Centers the top-to-bottom font box in the band; for example, height 40, top -30
                // and bottom 8 give 20 + 15 - 4 = 31 below startY.
                lineY = height / 2 - top / 2 - bottom / 2;
                break;
        }
        return startY + lineY + lineAdditional;
    }
}

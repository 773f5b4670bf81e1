/*
 * Multiplies a decimal price string by an integer quantity and returns display text, rounding half
 * up. getScale counts decimal places so multiply can keep the input's precision when no scale is
 * given.
 */
package com.obrinia.yitong.shopping.part;

import java.math.BigDecimal;

public class CalculateUtils {
    /**
     * A negative scale keeps v1's own decimal places: "9.90" times 3 is 29.70, printed through
     * double as "29.7".
     */
    public static String multiply(String v1, int v2, int scale) {
        BigDecimal b = new BigDecimal(v1);
        BigDecimal result = b.multiply(BigDecimal.valueOf(v2));
        if (scale >= 0)
            return String.valueOf(result.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue());
        int s = getScale(v1);
        if(s > 0) return String.valueOf(result.setScale(s, BigDecimal.ROUND_HALF_UP).doubleValue());
        // With no decimal point in v1, the integer form avoids a trailing ".0": "5" times 3 gives
        // "15".
        return String.valueOf(result.setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
    }

    public static int getScale(String value) {
        int index = value.lastIndexOf(".");
        int scale = 0;
        if(index >= 0){
            // Counts the characters after the last dot: "12.345" gives 3, "12" gives 0.
            scale = value.length()-1 - index;
        }
        return scale;
    }
}

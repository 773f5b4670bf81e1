/*
 * Null-tolerant string comparison and parsing of typed amounts into BigDecimal.
 */
package com.obrinia.base.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class StringUtils {

    /**
     * null 与 "" 视为相同
     */
    public static boolean isSame(String s1, String s2) {
        // Maps null to "" first, so isSame(null, "") is true while isSame(null, "a") is false.
        return TextUtils.equals(s1 == null ? "" : s1, s2 == null ? "" : s2);
    }

    /**
     * 输入框里的金额；为空或不是数字时为 0
     */
    public static BigDecimal toBigDecimal(CharSequence text) {
        if (TextUtils.isEmpty(text)) return BigDecimal.ZERO;
        try {
            // The text must be a plain number: "12.50" parses, but "1,000" or " 5" throw and give
            // 0.
            return new BigDecimal(text.toString());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}

/*
 * Derives an A-Z index letter from a name's first character, transliterating through ICU when it
 * is not already a Latin letter.
 */
package com.obrinia.base.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 名字的索引字母：英文取首字母，汉字取拼音首字母，其余（数字、符号、空）为 #
 */
public class FirstChatUtils {
    private static Transliterator sToLatin;

    public static String first(String name) {
        if (TextUtils.isEmpty(name)) return "#";
        String head = name.trim();
        if (head.isEmpty()) return "#";
        // Cuts at the first code point, so a surrogate pair such as an emoji stays whole for
        // transliteration.
        head = head.substring(0, head.offsetByCodePoints(0, 1));
        char c = Character.toUpperCase(head.charAt(0));
        if (c < 'A' || c > 'Z') {
            String latin = toLatin(head);
            // Example: "é" becomes "e" through Latin-ASCII, giving "E"; "5" stays "5" and ends as
            // "#".
            c = latin.isEmpty() ? '#' : Character.toUpperCase(latin.charAt(0));
        }
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /**
     * synchronized because the lazily built Transliterator is shared static state.
     */
    private static synchronized String toLatin(String text) {
        if (sToLatin == null) {
            //汉字转拼音，再去掉声调
            sToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return sToLatin.transliterate(text).toUpperCase(Locale.ROOT);
    }
}

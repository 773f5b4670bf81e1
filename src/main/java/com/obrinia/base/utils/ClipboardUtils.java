/*
 * Copies plain text to the system clipboard and reads the first clipboard item back as text, using
 * the clipboard service of the given Context.
 */
package com.obrinia.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * <pre>
 *     desc  : 剪贴板相关工具类
 * </pre>
 */
public class ClipboardUtils {
    public static boolean copyText(Context context, final String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", text);
        // Returns false without copying when the clipboard service is unavailable.
        if (cm != null) {
            cm.setPrimaryClip(mClipData);
            return true;
        }
        return false;
    }

    private ClipboardUtils() {
        // Throwing here also blocks creating an instance through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Return the text in clipboard.
     *
     * @return the text in clipboard
     */
    public static CharSequence getText(Context context) {
        ClipboardManager cm = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            ClipData clip = cm.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // coerceToText turns a non-text item, such as a URI or an intent, into text. A
                // missing or empty clip gives "".
                return clip.getItemAt(0).coerceToText(context);
            }
        }
        return "";
    }
}

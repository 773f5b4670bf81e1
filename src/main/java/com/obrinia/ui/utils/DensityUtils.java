/*
 * Converts between dp, sp and pixels and reads the screen size, all from
 * Resources.getSystem().getDisplayMetrics(), so callers need no Context.
 */
package com.obrinia.ui.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DensityUtils {
    private DensityUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest whole pixel; for
     * example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (pxValue / getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(float pxValue) {
        return (int) (pxValue / getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * getDisplayMetrics().scaledDensity + 0.5f);
    }
}

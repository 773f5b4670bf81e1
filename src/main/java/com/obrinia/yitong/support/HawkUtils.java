/*
 * Reads and writes two flags stored with Hawk and combines them: a local override that may be
 * absent, and a server flag that defaults to true when never stored.
 */
package com.obrinia.yitong.support;

import com.orhanobut.hawk.Hawk;

public class HawkUtils {

    //****************************** ServerProductVersion *********************************

    /**
     * isServerProductVersion==true时，为正式版本
     * <p>
     * isServerProductVersion==false时，为测试版本
     */
    public static void setServerProductVersion(boolean isServerProductVersion) {
        Hawk.put("isServerProductVersion", isServerProductVersion);
    }


    public static boolean isServerProductVersion() {
        return transform(Hawk.get("isServerProductVersion"), true);
    }

    //****************************** LocalProductVersion *********************************

    public static void setLocalProductVersion(Boolean isLocalProductVersion) {
        // Passing null deletes the key, so isLocalProductVersion returns null and the server flag
        // applies again.
        if (isLocalProductVersion == null) {
            Hawk.delete("isLocalProductVersion");
        } else {
            Hawk.put("isLocalProductVersion", isLocalProductVersion);
        }

    }

    public static Boolean isLocalProductVersion() {
        final Object isLocalProductVersion = Hawk.get("isLocalProductVersion");
        if (isLocalProductVersion == null) {
            return null;
        } else {
            // The default true is never used here, since the null case has already returned.
            return transform(isLocalProductVersion, true);
        }
    }

    /**
     * 本地设置优先，未设置时取服务端的值
     */
    public static boolean getShowVersion() {
        Boolean isLocalPro = HawkUtils.isLocalProductVersion();
        boolean isServerPro = HawkUtils.isServerProductVersion();
        // E.g. local unset and server false give false; local false and server true also give
        // false.
        return isLocalPro != null ? isLocalPro : isServerPro;
    }

    public static boolean isShowVersionUpdate() {
        Boolean isLocalPro = HawkUtils.isLocalProductVersion();
        // Any stored local value, true or false, turns this on; e.g. local false still returns
        // true.
        if (isLocalPro != null) {
            return true;
        }
        return HawkUtils.isServerProductVersion();
    }

    private static <T> T transform(Object result, T defValue) {
        if (result == null) {
            return defValue;
        }
        return (T) result;
    }
}

// Stand-in for JPush's cn.jpush.android.api.JPushInterface: push is a service not rebuilt here, so this only logs.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** Registers nothing: no push server exists here. */
    public static void init(Context context) {
        if (debug) Log.d("JPush", "init " + context.getPackageName() + " (stand-in: no push service)");
    }
}

// Stand-in for the unserved com.zhangke.websocket library: holds the app's one socket connection.
package com.zhangke.websocket;

public class WebSocketHandler {
    private static WebSocketManager sDefault;

    /** Creates the default connection on the first call (not started yet); later calls return it. */
    public static synchronized WebSocketManager init(WebSocketSetting setting) {
        if (sDefault == null) {
            sDefault = new WebSocketManager(setting);
        }
        return sDefault;
    }

    /** Null before init. */
    public static WebSocketManager getDefault() {
        return sDefault;
    }
}

// Stand-in for the unserved com.zhangke.websocket library: socket events, each empty by default.
package com.zhangke.websocket;

public class SimpleListener {
    public void onConnected() {
    }

    public void onConnectFailed(Throwable e) {
    }

    public void onDisconnect() {
    }

    /** data is what the dispatcher parsed from message (null when it parsed nothing). */
    public <T> void onMessage(String message, T data) {
    }
}

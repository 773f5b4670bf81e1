// Stand-in for the unserved com.zhangke.websocket library: hands socket events on to the added listeners.
package com.zhangke.websocket.dispatcher;

import com.zhangke.websocket.SimpleListener;

public interface ResponseDelivery {
    void addListener(SimpleListener listener);

    void removeListener(SimpleListener listener);

    void onConnected();

    void onConnectFailed(Throwable cause);

    void onDisconnect();

    /** Also called by app code to hand a local event to every listener. */
    <T> void onMessage(String message, T data);
}

// Stand-in for the unserved com.zhangke.websocket library: turns socket events into deliveries; subclasses parse the text.
package com.zhangke.websocket.dispatcher;

/** Called on the socket's own thread. */
public class DefaultResponseDispatcher {
    public void onConnected(ResponseDelivery delivery) {
        delivery.onConnected();
    }

    public void onConnectFailed(Throwable cause, ResponseDelivery delivery) {
        delivery.onConnectFailed(cause);
    }

    public void onDisconnect(ResponseDelivery delivery) {
        delivery.onDisconnect();
    }

    /** Delivers the text as it came, with no parsed data. */
    public void onMessage(String message, ResponseDelivery delivery) {
        delivery.onMessage(message, null);
    }
}

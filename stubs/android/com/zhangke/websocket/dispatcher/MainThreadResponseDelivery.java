// Stand-in for the unserved com.zhangke.websocket library: a ResponseDelivery calling its listeners on the main thread.
package com.zhangke.websocket.dispatcher;

import com.blankj.utilcode.util.ThreadUtils;
import com.zhangke.websocket.SimpleListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MainThreadResponseDelivery implements ResponseDelivery {
    private final List<SimpleListener> mListeners = new CopyOnWriteArrayList<>();

    private interface Event {
        void sendTo(SimpleListener listener);
    }

    /** Runs at once on the main thread, otherwise posted to it. */
    private void deliver(Event event) {
        ThreadUtils.runOnUiThread(() -> {
            for (SimpleListener listener : mListeners) {
                event.sendTo(listener);
            }
        });
    }

    @Override
    public void addListener(SimpleListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    @Override
    public void removeListener(SimpleListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onConnected() {
        deliver(SimpleListener::onConnected);
    }

    @Override
    public void onConnectFailed(Throwable cause) {
        deliver(listener -> listener.onConnectFailed(cause));
    }

    @Override
    public void onDisconnect() {
        deliver(SimpleListener::onDisconnect);
    }

    @Override
    public <T> void onMessage(String message, T data) {
        deliver(listener -> listener.onMessage(message, data));
    }
}

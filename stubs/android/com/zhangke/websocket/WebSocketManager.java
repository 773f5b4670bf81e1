// Stand-in for the unserved com.zhangke.websocket library: one connection over org.java-websocket's client.
package com.zhangke.websocket;

import com.blankj.utilcode.util.NetworkUtils;

import org.java_websocket.enums.ReadyState;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.io.IOException;
import java.net.URI;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Connects to the setting's url; text frames go through the setting's dispatcher to its delivery.
 * A failed or lost connection is retried every RECONNECT_DELAY_MS, at most reconnectFrequency
 * times in a row; every open (also after a retry) reports onConnected.
 */
public class WebSocketManager {
    private static final long RECONNECT_DELAY_MS = 3000;
    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "websocket-reconnect");
        thread.setDaemon(true);
        return thread;
    });
    private final WebSocketSetting mSetting;
    private volatile Client mClient;
    private int mReconnectCount;

    WebSocketManager(WebSocketSetting setting) {
        mSetting = setting;
    }

    public WebSocketSetting getSetting() {
        return mSetting;
    }

    public void addListener(SimpleListener listener) {
        mSetting.getResponseDelivery().addListener(listener);
    }

    public void removeListener(SimpleListener listener) {
        mSetting.getResponseDelivery().removeListener(listener);
    }

    public boolean isConnect() {
        Client client = mClient;
        return client != null && client.isOpen();
    }

    /** Dropped when not connected. */
    public void send(String text) {
        Client client = mClient;
        if (client != null && client.isOpen()) {
            try {
                client.send(text);
            } catch (RuntimeException ignored) {
                // closed meanwhile: the frame is lost like any frame sent while disconnected
            }
        }
    }

    /** Called once per manager. */
    public void start() {
        if (mSetting.isReconnectWithNetworkChanged()) {
            NetworkUtils.registerNetworkStatusChangedListener(new NetworkUtils.OnNetworkStatusChangedListener() {
                @Override
                public void onDisconnected() {
                }

                @Override
                public void onConnected(NetworkUtils.NetworkType networkType) {
                    if (!isConnect()) reconnect(mSetting);
                }
            });
        }
        connect();
    }

    /** Drops the current connection (if any) and connects again; a connect in progress is kept. setting is this manager's own. */
    public synchronized void reconnect(WebSocketSetting setting) {
        Client client = mClient;
        if (client != null && client.getReadyState() == ReadyState.NOT_YET_CONNECTED) return;
        connect();
    }

    private synchronized void connect() {
        mReconnectCount = 0;
        open();
    }

    private synchronized void open() {
        Client old = mClient;
        mClient = new Client(URI.create(mSetting.getConnectUrl()), mSetting.getConnectTimeout());
        mClient.setConnectionLostTimeout(mSetting.getConnectionLostTimeout());
        if (old != null) old.close();
        mClient.connect();
    }

    private synchronized void onClientClosed(Client client) {
        if (client != mClient || mReconnectCount >= mSetting.getReconnectFrequency()) return;
        mReconnectCount++;
        mExecutor.schedule(() -> {
            synchronized (WebSocketManager.this) {
                if (client == mClient) open();
            }
        }, RECONNECT_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    private class Client extends WebSocketClient {
        private boolean opened;
        private Exception error;

        Client(URI uri, int connectTimeout) {
            super(uri, new org.java_websocket.drafts.Draft_6455(), Collections.emptyMap(), connectTimeout);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            opened = true;
            synchronized (WebSocketManager.this) {
                if (this == mClient) mReconnectCount = 0;
            }
            mSetting.getResponseProcessDispatcher().onConnected(mSetting.getResponseDelivery());
        }

        @Override
        public void onMessage(String message) {
            mSetting.getResponseProcessDispatcher().onMessage(message, mSetting.getResponseDelivery());
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            if (opened) {
                mSetting.getResponseProcessDispatcher().onDisconnect(mSetting.getResponseDelivery());
            } else {
                Throwable cause = error != null ? error : new IOException(code + " " + reason);
                mSetting.getResponseProcessDispatcher().onConnectFailed(cause, mSetting.getResponseDelivery());
            }
            onClientClosed(this);
        }

        @Override
        public void onError(Exception ex) {
            error = ex;
        }
    }
}

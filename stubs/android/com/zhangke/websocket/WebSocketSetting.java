// Stand-in for the unserved com.zhangke.websocket library: the settings of one socket connection.
package com.zhangke.websocket;

import com.zhangke.websocket.dispatcher.DefaultResponseDispatcher;
import com.zhangke.websocket.dispatcher.ResponseDelivery;

public class WebSocketSetting {
    private String connectUrl;
    private int connectTimeout;          //ms, 0 = the system default
    private int connectionLostTimeout;   //s between pings, 0 = no ping
    private int reconnectFrequency;      //reconnect attempts after a loss
    private DefaultResponseDispatcher responseProcessDispatcher = new DefaultResponseDispatcher();
    private ResponseDelivery responseDelivery;
    private boolean reconnectWithNetworkChanged;

    public String getConnectUrl() { return connectUrl; }
    public void setConnectUrl(String connectUrl) { this.connectUrl = connectUrl; }
    public int getConnectTimeout() { return connectTimeout; }
    public void setConnectTimeout(int connectTimeout) { this.connectTimeout = connectTimeout; }
    public int getConnectionLostTimeout() { return connectionLostTimeout; }
    public void setConnectionLostTimeout(int connectionLostTimeout) { this.connectionLostTimeout = connectionLostTimeout; }
    public int getReconnectFrequency() { return reconnectFrequency; }
    public void setReconnectFrequency(int reconnectFrequency) { this.reconnectFrequency = reconnectFrequency; }
    public DefaultResponseDispatcher getResponseProcessDispatcher() { return responseProcessDispatcher; }
    public void setResponseProcessDispatcher(DefaultResponseDispatcher dispatcher) { this.responseProcessDispatcher = dispatcher; }
    public ResponseDelivery getResponseDelivery() { return responseDelivery; }
    public void setResponseDelivery(ResponseDelivery responseDelivery) { this.responseDelivery = responseDelivery; }
    public boolean isReconnectWithNetworkChanged() { return reconnectWithNetworkChanged; }
    public void setReconnectWithNetworkChanged(boolean reconnect) { this.reconnectWithNetworkChanged = reconnect; }
}

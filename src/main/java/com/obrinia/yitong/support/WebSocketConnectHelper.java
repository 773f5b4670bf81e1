/*
 * Starts or revives the app's single websocket connection. checkConnect connects only when no
 * handler exists or the handler is not connected. connectWebSocketWithNewSetting creates and
 * starts the handler on first use; on later calls it reconnects with the setting already stored.
 * Creation also installs a listener that registers the logged-in user each time the connection
 * opens, and an app-status listener that records foreground state in LoginSp.
 */
package com.obrinia.yitong.support;

import android.app.Activity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.yitong.im.IMMessageDispatcher;
import com.obrinia.yitong.im.IMMessageResolver;
import com.zhangke.websocket.SimpleListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;
import com.zhangke.websocket.dispatcher.MainThreadResponseDelivery;

public class WebSocketConnectHelper {

    public static void checkConnect() {
        if (WebSocketHandler.getDefault() == null
                || !WebSocketHandler.getDefault().isConnect()) {
            connectWebSocketWithNewSetting();
        }
    }

    public static void connectWebSocketWithNewSetting() {
        // Only this branch builds a setting, so values set here take effect when the handler is
        // first created; later calls reuse the stored setting.
        if (WebSocketHandler.getDefault() == null) {
            WebSocketSetting setting = new WebSocketSetting();
            setting.setConnectUrl("ws://im.example:444/websocket");
            setting.setConnectTimeout(15 * 1000);//设置连接超时时间
            setting.setConnectionLostTimeout(30);//设置心跳间隔时间
            setting.setReconnectFrequency(40);//设置重连频率
            setting.setResponseProcessDispatcher(new IMMessageDispatcher());//设置解析消息调度器
            // Delivers responses through the main-thread delivery class, which is also the
            // delivery RemarkFragment feeds local events into.
            setting.setResponseDelivery(new MainThreadResponseDelivery());
            setting.setReconnectWithNetworkChanged(true);//网络状态发生变化后是否重连
            WebSocketManager webSocketManager = WebSocketHandler.init(setting);
            webSocketManager.addListener(new SimpleListener() {
                @Override
                public void onConnected() {
                    LL.I("Web Socket fragment 连接成功!");
                    // Registration is sent on every successful connect, including reconnects, but
                    // only for a logged-in user; otherwise the connection stays open without
                    // registering.
                    if (LoginSp.isLogin()) {
                        String webReqMsgForRegister = IMMessageResolver.createWebReqMsgForRegister();
                        WebSocketHandler.getDefault().send(webReqMsgForRegister);
                        LL.I("Web Socket fragment 发送注册!");
                    }
                }

                @Override
                public void onConnectFailed(Throwable e) {
                    LL.E("fragment onConnectFailed：");
                }

                @Override
                public void onDisconnect() {
                    LL.E("fragment onDisconnect：");
                }
            });
            // The listener is added before start so the first connection event is not missed.
            webSocketManager.start();
            // Registered only on this branch, which runs only while no handler exists, so it is
            // not added again on reconnects.
            AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {

                @Override
                public void onForeground(Activity activity) {
                    LoginSp.setForeground(true);
                }

                @Override
                public void onBackground(Activity activity) {
                    LoginSp.setForeground(false);
                }

            });
        } else {
            WebSocketSetting setting = WebSocketHandler.getDefault().getSetting();
            // Reusing the stored setting keeps the URL, timeouts and dispatcher chosen at
            // creation.
            WebSocketHandler.getDefault().reconnect(setting);
        }
    }

}

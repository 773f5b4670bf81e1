/*
 * Application start-up: stores itself as the static instance, initialises shared libraries, opens
 * the database session and starts the socket connection.
 */
package com.obrinia.yitong.app;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;
import com.obrinia.base.utils.SmallUtils;
import com.obrinia.dao.DaoMaster;
import com.obrinia.dao.DaoSession;
import com.obrinia.dao.migration.MigrationDaoMaster;
import com.obrinia.yitong.support.WebSocketConnectHelper;
import com.orhanobut.hawk.Hawk;

public class App extends Application {

    private static App instance;
    private DaoSession daoSession;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance returns this object to any code run after this point.
        instance = this;
        SmallUtils.init(this);
        Hawk.init(this).build();
        FileDownloader.setup(this);
        // 数据库升级时由 MigrationDaoMaster 保留联系人、消息和会话数据
        daoSession = new DaoMaster(new MigrationDaoMaster(this, "yitong.db").getWritableDb()).newSession();
        // MainActivity 一启动就要用 WebSocketHandler.getDefault()，所以在这里先建好连接
        WebSocketConnectHelper.connectWebSocketWithNewSetting();
    }

    /**
     * Null until onCreate has run; MessageViewModelDB reads it through getInstance() on every
     * query.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}

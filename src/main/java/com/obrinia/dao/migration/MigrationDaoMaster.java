/*
 * Opens the greenDAO database through DaoMaster's helper and customises only the schema upgrade.
 * After the parent upgrade runs, the contact, message and message-view DAO classes are passed to
 * MigrationHelper together with callbacks that create and drop every table through DaoMaster's
 * static methods.
 */
package com.obrinia.dao.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obrinia.dao.ContactModelDao;
import com.obrinia.dao.DaoMaster;
import com.obrinia.dao.MessageModelDao;
import com.obrinia.dao.MessageViewModelDao;

import org.greenrobot.greendao.database.Database;

public class MigrationDaoMaster extends DaoMaster.OpenHelper  {

    private static final String TAG = "MyDaoMaster";

    public MigrationDaoMaster(Context context, String name) {
        super(context, name);
    }

    public MigrationDaoMaster(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.v("ly","onUpgrade:::1");
        super.onUpgrade(db, oldVersion, newVersion);
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                Log.v("ly","onCreateAllTables:::1");
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                Log.v("ly","onDropAllTables:::2");
                DaoMaster.dropAllTables(db,ifExists);
            }
        }, ContactModelDao.class, MessageModelDao.class, MessageViewModelDao.class);
    }
}

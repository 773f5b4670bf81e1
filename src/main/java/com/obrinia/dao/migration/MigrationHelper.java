/*
 * Carries rows across a schema change in three steps that must stay in this order. First, each
 * listed table that exists is renamed to a _TEMP name. Next, the listener drops and recreates the
 * schema. Last, each renamed table's rows are copied into its new table, and the _TEMP table is
 * dropped.
 */
package com.obrinia.dao.migration;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级数据库：给定的表先改名为临时表，再删除并重建所有表，然后把临时表中两边都有的列拷回新表。
 * 新表中旧表没有的非空列填 0。未给定的表的数据不保留。
 */
public class MigrationHelper {

    /**
     * Supplies the whole-schema steps; migrate calls the drop with ifExists true and then the
     * create with ifNotExists false.
     */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String tableName = new DaoConfig(db, daoClass).tablename;
            if (!getColumns(db, tableName).isEmpty()) {
                db.execSQL("ALTER TABLE \"" + tableName + "\" RENAME TO \"" + tableName + "_TEMP\"");
                tables.add(tableName);
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String tableName : tables) {
            List<String> oldColumns = getColumns(db, tableName + "_TEMP");
            List<String> into = new ArrayList<>();
            List<String> select = new ArrayList<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
            try {
                while (cursor.moveToNext()) {
                    String column = cursor.getString(cursor.getColumnIndex("name"));
                    // Example: old columns (A,B,E) and new columns (A,B,C NOT NULL, D nullable)
                    // give INSERT INTO t (A,B,C) SELECT A,B,0 FROM t_TEMP. D is left out of the
                    // insert, and E's data is lost.
                    if (oldColumns.contains(column)) {
                        into.add("\"" + column + "\"");
                        select.add("\"" + column + "\"");
                    } else if (cursor.getInt(cursor.getColumnIndex("notnull")) == 1) {
                        into.add("\"" + column + "\"");
                        select.add("0");
                    }
                }
            } finally {
                cursor.close();
            }
            db.execSQL("INSERT INTO \"" + tableName + "\" (" + TextUtils.join(",", into) + ") SELECT "
                    + TextUtils.join(",", select) + " FROM \"" + tableName + "_TEMP\"");
            db.execSQL("DROP TABLE \"" + tableName + "_TEMP\"");
        }
    }

    /**
     * Lists column names in table order; an absent table gives an empty list, which migrate uses
     * as its existence test.
     */
    private static List<String> getColumns(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}

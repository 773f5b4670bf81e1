/*
 * greenDAO data-access object that maps ApplyMessageModel to an SQLite table with an autoincrement
 * _id key and ten data columns. Properties fixes each column's position, createTable and dropTable
 * manage the schema, bindValues writes an entity into a statement, and readKey and readEntity read
 * one back from a cursor. All of them use the same column order, so a column's index must agree in
 * each.
 */
package com.obrinia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrinia.dao.entity.ApplyMessageModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "APPLY_MESSAGE_MODEL".
 */
public class ApplyMessageModelDao extends AbstractDao<ApplyMessageModel, Long> {

    /**
     * The same name is hard-coded in the SQL of createTable and dropTable; renaming means changing
     * all three.
     */
    public static final String TABLENAME = "APPLY_MESSAGE_MODEL";

    /**
     * Properties of entity ApplyMessageModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, used as the cursor offset and, plus 1, as the
         * bind slot; LocalId is the only primary key and maps to SQLite's "_id" column.
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        public final static Property BindId = new Property(1, String.class, "bindId", false, "BIND_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        /**
         * Sex is a primitive int, so it has no null state, and its column is NOT NULL.
         */
        public final static Property Sex = new Property(5, int.class, "sex", false, "SEX");
        public final static Property Address = new Property(6, String.class, "address", false, "ADDRESS");
        public final static Property ApplyMsg = new Property(7, String.class, "applyMsg", false, "APPLY_MSG");
        public final static Property ApplyStatus = new Property(8, String.class, "applyStatus", false, "APPLY_STATUS");
        public final static Property FromSource = new Property(9, String.class, "fromSource", false, "FROM_SOURCE");
        public final static Property PersonalizedSignature = new Property(10, String.class, "personalizedSignature", false, "PERSONALIZED_SIGNATURE");
    }


    /**
     * The two constructors differ only in whether a DaoSession is passed to the base class.
     */
    public ApplyMessageModelDao(DaoConfig config) {
        super(config);
    }
    
    public ApplyMessageModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so leaving it NULL on insert makes SQLite
        // assign a rowid larger than any used before.
        db.execSQL("CREATE TABLE " + constraint + "\"APPLY_MESSAGE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localId
                "\"BIND_ID\" TEXT," + // 1: bindId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"ICON\" TEXT," + // 4: icon
                "\"SEX\" INTEGER NOT NULL ," + // 5: sex
                "\"ADDRESS\" TEXT," + // 6: address
                "\"APPLY_MSG\" TEXT," + // 7: applyMsg
                "\"APPLY_STATUS\" TEXT," + // 8: applyStatus
                "\"FROM_SOURCE\" TEXT," + // 9: fromSource
                "\"PERSONALIZED_SIGNATURE\" TEXT);"); // 10: personalizedSignature
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored row along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPLY_MESSAGE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ApplyMessageModel entity) {
        // Clears earlier bindings first: a null field skips its bind, so without this a reused
        // statement would keep the previous entity's value in that slot; a cleared slot binds as
        // SQL NULL.
        stmt.clearBindings();
 
        // Slots are 1-based, one above the Properties ordinal: localId at ordinal 0 binds to slot
        // 1. A null localId leaves slot 1 NULL, so an insert gets a fresh key.
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(2, bindId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        // Sex is always bound, even when 0, to satisfy the NOT NULL column.
        stmt.bindLong(6, entity.getSex());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
 
        String applyMsg = entity.getApplyMsg();
        if (applyMsg != null) {
            stmt.bindString(8, applyMsg);
        }
 
        String applyStatus = entity.getApplyStatus();
        if (applyStatus != null) {
            stmt.bindString(9, applyStatus);
        }
 
        String fromSource = entity.getFromSource();
        if (fromSource != null) {
            stmt.bindString(10, fromSource);
        }
 
        String personalizedSignature = entity.getPersonalizedSignature();
        if (personalizedSignature != null) {
            stmt.bindString(11, personalizedSignature);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ApplyMessageModel entity) {
        // Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement; the two
        // must change together.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(2, bindId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
        stmt.bindLong(6, entity.getSex());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
 
        String applyMsg = entity.getApplyMsg();
        if (applyMsg != null) {
            stmt.bindString(8, applyMsg);
        }
 
        String applyStatus = entity.getApplyStatus();
        if (applyStatus != null) {
            stmt.bindString(9, applyStatus);
        }
 
        String fromSource = entity.getFromSource();
        if (fromSource != null) {
            stmt.bindString(10, fromSource);
        }
 
        String personalizedSignature = entity.getPersonalizedSignature();
        if (personalizedSignature != null) {
            stmt.bindString(11, personalizedSignature);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row; with offset 3, _id is read
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ApplyMessageModel readEntity(Cursor cursor, int offset) {
        // Passes the columns in table order, so the entity constructor's parameters must follow
        // that order; each nullable column becomes null when it holds SQL NULL, while sex is read
        // with getInt directly, relying on its NOT NULL column.
        ApplyMessageModel entity = new ApplyMessageModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bindId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
            cursor.getInt(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // address
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // applyMsg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // applyStatus
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fromSource
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // personalizedSignature
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ApplyMessageModel entity, int offset) {
        // Fills an existing entity in place through setters, using the same offsets as the
        // constructor form.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBindId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.getInt(offset + 5));
        entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setApplyMsg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setApplyStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFromSource(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPersonalizedSignature(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ApplyMessageModel entity, long rowId) {
        // rowId is the key SQLite gave the new row; writing it back lets later updates and deletes
        // find that row.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ApplyMessageModel entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ApplyMessageModel entity) {
        // Unlike getKey, this expects a non-null entity; it is true only after a key was set or an
        // insert wrote one back.
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; every column has a setter, which updateKeyAfterInsert and the in-place
        // readEntity use.
        return true;
    }
    
}

/*
 * Maps GroupModel objects to rows of the GROUP_MODEL SQLite table for greenDAO, with a Long local
 * key stored in "_id" and fourteen TEXT columns. Properties, the CREATE TABLE statement, both
 * bindValues methods and both readEntity methods all use one column order: a property's ordinal is
 * its column position, its cursor offset and its statement index minus one. On insert, bindValues
 * fills the statement and updateKeyAfterInsert writes the new row id back into the entity. On
 * read, readKey and readEntity turn cursor columns into the key or the entity. Adding, removing or
 * reordering a column means changing all of these places together.
 */
package com.obrinia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrinia.dao.entity.GroupModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GROUP_MODEL".
 */
public class GroupModelDao extends AbstractDao<GroupModel, Long> {

    /**
     * The CREATE and DROP statements below write the table name literally, so a rename has to
     * change them as well as this constant.
     */
    public static final String TABLENAME = "GROUP_MODEL";

    /**
     * Properties of entity GroupModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make localId the entity key, stored in the "_id"
         * column.
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        public final static Property BindId = new Property(1, String.class, "bindId", false, "BIND_ID");
        public final static Property AddTime = new Property(2, String.class, "addTime", false, "ADD_TIME");
        public final static Property UpdateTime = new Property(3, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UpdateUserId = new Property(4, String.class, "updateUserId", false, "UPDATE_USER_ID");
        public final static Property IssDeleted = new Property(5, String.class, "issDeleted", false, "ISS_DELETED");
        public final static Property Remark1 = new Property(6, String.class, "remark1", false, "REMARK1");
        public final static Property Remark2 = new Property(7, String.class, "remark2", false, "REMARK2");
        public final static Property Memo1 = new Property(8, String.class, "memo1", false, "MEMO1");
        public final static Property Memo2 = new Property(9, String.class, "memo2", false, "MEMO2");
        public final static Property Memo3 = new Property(10, String.class, "memo3", false, "MEMO3");
        /**
         * This "id" is a plain TEXT column at ordinal 11 and has nothing to do with the key;
         * lookups by key use LocalId.
         */
        public final static Property Id = new Property(11, String.class, "id", false, "ID");
        public final static Property GroupName = new Property(12, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Notify = new Property(13, String.class, "notify", false, "NOTIFY");
        public final static Property IssInvitationConfirm = new Property(14, String.class, "issInvitationConfirm", false, "ISS_INVITATION_CONFIRM");
    }


    /**
     * Builds the DAO without a session, so it is not tied to any DaoSession.
     */
    public GroupModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This is the form DaoSession uses, passing its own cloned config and itself.
     */
    public GroupModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds when the table already exists; with false
        // it fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes "_id" an alias of SQLite's rowid, and AUTOINCREMENT stops
        // SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localId
                "\"BIND_ID\" TEXT," + // 1: bindId
                "\"ADD_TIME\" TEXT," + // 2: addTime
                "\"UPDATE_TIME\" TEXT," + // 3: updateTime
                "\"UPDATE_USER_ID\" TEXT," + // 4: updateUserId
                "\"ISS_DELETED\" TEXT," + // 5: issDeleted
                "\"REMARK1\" TEXT," + // 6: remark1
                "\"REMARK2\" TEXT," + // 7: remark2
                "\"MEMO1\" TEXT," + // 8: memo1
                "\"MEMO2\" TEXT," + // 9: memo2
                "\"MEMO3\" TEXT," + // 10: memo3
                "\"ID\" TEXT," + // 11: id
                "\"GROUP_NAME\" TEXT," + // 12: groupName
                "\"NOTIFY\" TEXT," + // 13: notify
                "\"ISS_INVITATION_CONFIRM\" TEXT);"); // 14: issInvitationConfirm
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupModel entity) {
        // Clearing first means any field skipped below for being null is bound as SQL NULL, not as
        // a value left over from an earlier use of the statement.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        // Leaving parameter 1 unbound for a new entity inserts NULL into "_id", and SQLite then
        // assigns the next id itself.
        if (localId != null) {
            // SQLite parameters count from 1, so each index is the property ordinal plus one; for
            // example, Id at ordinal 11 binds at 12.
            stmt.bindLong(1, localId);
        }
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(2, bindId);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(3, addTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(4, updateTime);
        }
 
        String updateUserId = entity.getUpdateUserId();
        if (updateUserId != null) {
            stmt.bindString(5, updateUserId);
        }
 
        String issDeleted = entity.getIssDeleted();
        if (issDeleted != null) {
            stmt.bindString(6, issDeleted);
        }
 
        String remark1 = entity.getRemark1();
        if (remark1 != null) {
            stmt.bindString(7, remark1);
        }
 
        String remark2 = entity.getRemark2();
        if (remark2 != null) {
            stmt.bindString(8, remark2);
        }
 
        String memo1 = entity.getMemo1();
        if (memo1 != null) {
            stmt.bindString(9, memo1);
        }
 
        String memo2 = entity.getMemo2();
        if (memo2 != null) {
            stmt.bindString(10, memo2);
        }
 
        String memo3 = entity.getMemo3();
        if (memo3 != null) {
            stmt.bindString(11, memo3);
        }
 
        String id = entity.getId();
        if (id != null) {
            // The text id goes into column 12, separate from the numeric key bound at index 1.
            stmt.bindString(12, id);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(13, groupName);
        }
 
        String notify = entity.getNotify();
        if (notify != null) {
            stmt.bindString(14, notify);
        }
 
        String issInvitationConfirm = entity.getIssInvitationConfirm();
        if (issInvitationConfirm != null) {
            // Index 15 is the last column of the table, matching ordinal 14 in Properties.
            stmt.bindString(15, issInvitationConfirm);
        }
    }

    /**
     * This repeats the DatabaseStatement version for Android's SQLiteStatement, so a change to one
     * must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupModel entity) {
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        // Same rule as above: a null key leaves "_id" NULL so SQLite picks the value.
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(2, bindId);
        }
 
        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(3, addTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(4, updateTime);
        }
 
        String updateUserId = entity.getUpdateUserId();
        if (updateUserId != null) {
            stmt.bindString(5, updateUserId);
        }
 
        String issDeleted = entity.getIssDeleted();
        if (issDeleted != null) {
            stmt.bindString(6, issDeleted);
        }
 
        String remark1 = entity.getRemark1();
        if (remark1 != null) {
            stmt.bindString(7, remark1);
        }
 
        String remark2 = entity.getRemark2();
        if (remark2 != null) {
            stmt.bindString(8, remark2);
        }
 
        String memo1 = entity.getMemo1();
        if (memo1 != null) {
            stmt.bindString(9, memo1);
        }
 
        String memo2 = entity.getMemo2();
        if (memo2 != null) {
            stmt.bindString(10, memo2);
        }
 
        String memo3 = entity.getMemo3();
        if (memo3 != null) {
            stmt.bindString(11, memo3);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(12, id);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(13, groupName);
        }
 
        String notify = entity.getNotify();
        if (notify != null) {
            stmt.bindString(14, notify);
        }
 
        String issInvitationConfirm = entity.getIssInvitationConfirm();
        if (issInvitationConfirm != null) {
            stmt.bindString(15, issInvitationConfirm);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; a NULL there gives a null key
        // instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupModel readEntity(Cursor cursor, int offset) {
        // The arguments follow the GroupModel constructor's parameter order; offset moves the
        // whole block, so with offset 3 localId comes from column 3 and issInvitationConfirm from
        // column 17.
        GroupModel entity = new GroupModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bindId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // addTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // updateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // updateUserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // issDeleted
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // remark2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // memo1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // memo2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // memo3
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // id
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // groupName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // notify
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // issInvitationConfirm
        );
        // Every column is read with an isNull check, so NULL cells become null fields rather than
        // 0 or an exception.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupModel entity, int offset) {
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBindId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIssDeleted(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemark2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMemo1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMemo2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMemo3(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGroupName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNotify(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIssInvitationConfirm(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupModel entity, long rowId) {
        entity.setLocalId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupModel entity) {
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupModel entity) {
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

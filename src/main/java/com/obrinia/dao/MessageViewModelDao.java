/*
 * Maps MessageViewModel objects to and from rows of the MESSAGE_VIEW_MODEL table through
 * greenDAO's AbstractDao, keyed by the nullable Long localId stored in the "_id" column.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity into a
 * prepared statement using 1-based parameter positions, while readKey and both readEntity methods
 * read columns by 0-based cursor index plus an offset. Column order is shared by the Properties
 * ordinals, the CREATE TABLE column list, the bind positions and the cursor indices, so adding or
 * reordering a column means changing every one of them together. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.obrinia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrinia.dao.entity.MessageViewModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_VIEW_MODEL".
*/
public class MessageViewModelDao extends AbstractDao<MessageViewModel, Long> {

    /**
     * Matches the quoted table name written out in createTable and dropTable, so renaming the
     * table means changing all three strings.
     */
    public static final String TABLENAME = "MESSAGE_VIEW_MODEL";

    /**
     * Properties of entity MessageViewModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the cursor index relative to offset and the bind position is ordinal plus
         * one. Only LocalId is flagged as the key, and it maps to "_id".
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        public final static Property ContactId = new Property(1, String.class, "contactId", false, "CONTACT_ID");
        public final static Property BindId = new Property(2, String.class, "bindId", false, "BIND_ID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property UserImage = new Property(4, String.class, "userImage", false, "USER_IMAGE");
        /**
         * Properties with primitive types (int, long) map to NOT NULL columns, while the String
         * and Long ones map to nullable columns.
         */
        public final static Property UnreadMsgNum = new Property(5, int.class, "unreadMsgNum", false, "UNREAD_MSG_NUM");
        public final static Property LastMessage = new Property(6, String.class, "lastMessage", false, "LAST_MESSAGE");
        public final static Property UpdateTime = new Property(7, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property IsStick = new Property(9, int.class, "isStick", false, "IS_STICK");
        public final static Property MsgSource = new Property(10, String.class, "msgSource", false, "MSG_SOURCE");
        public final static Property IsMute = new Property(11, int.class, "isMute", false, "IS_MUTE");
        public final static Property UserType = new Property(12, int.class, "userType", false, "USER_TYPE");
    }

    public MessageViewModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning session to the base class.
     */
    public MessageViewModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing; with false, SQLite reports an error because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite issue ever-increasing ids that are not reused after deletes;
        // the primitive fields get NOT NULL columns, matching their unconditional binds below.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_VIEW_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localId
                "\"CONTACT_ID\" TEXT," + // 1: contactId
                "\"BIND_ID\" TEXT," + // 2: bindId
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"USER_IMAGE\" TEXT," + // 4: userImage
                "\"UNREAD_MSG_NUM\" INTEGER NOT NULL ," + // 5: unreadMsgNum
                "\"LAST_MESSAGE\" TEXT," + // 6: lastMessage
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 7: updateTime
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"IS_STICK\" INTEGER NOT NULL ," + // 9: isStick
                "\"MSG_SOURCE\" TEXT," + // 10: msgSource
                "\"IS_MUTE\" INTEGER NOT NULL ," + // 11: isMute
                "\"USER_TYPE\" INTEGER NOT NULL );"); // 12: userType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_VIEW_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageViewModel entity) {
        // The statement is reused across entities, so bindings are reset to NULL first; fields
        // skipped below because they are null then stay NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null localId leaves parameter 1 NULL, so on insert SQLite assigns a fresh
        // AUTOINCREMENT id.
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(2, contactId);
        }
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(3, bindId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String userImage = entity.getUserImage();
        if (userImage != null) {
            stmt.bindString(5, userImage);
        }
        // Primitive fields are bound without null checks, with the int widened to long; position 6
        // is ordinal 5, UnreadMsgNum.
        stmt.bindLong(6, entity.getUnreadMsgNum());
 
        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(7, lastMessage);
        }
        stmt.bindLong(8, entity.getUpdateTime());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getIsStick());
 
        String msgSource = entity.getMsgSource();
        if (msgSource != null) {
            stmt.bindString(11, msgSource);
        }
        stmt.bindLong(12, entity.getIsMute());
        stmt.bindLong(13, entity.getUserType());
    }

    /**
     * Same binding as the DatabaseStatement overload, but against Android's SQLiteStatement; the
     * two must stay identical in positions and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageViewModel entity) {
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(2, contactId);
        }
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(3, bindId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String userImage = entity.getUserImage();
        if (userImage != null) {
            stmt.bindString(5, userImage);
        }
        stmt.bindLong(6, entity.getUnreadMsgNum());
 
        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(7, lastMessage);
        }
        stmt.bindLong(8, entity.getUpdateTime());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getIsStick());
 
        String msgSource = entity.getMsgSource();
        if (msgSource != null) {
            stmt.bindString(11, msgSource);
        }
        stmt.bindLong(12, entity.getIsMute());
        stmt.bindLong(13, entity.getUserType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column at offset + 0, checking isNull first because getLong alone cannot
        // report a NULL _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageViewModel readEntity(Cursor cursor, int offset) {
        // The offset lets the entity start mid-row: with offset 3, userName is read from column 6.
        // The primitive columns skip isNull checks because the schema declares them NOT NULL, and
        // the argument order must match the constructor's parameter order.
        MessageViewModel entity = new MessageViewModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contactId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bindId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userImage
            cursor.getInt(offset + 5), // unreadMsgNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastMessage
            cursor.getLong(offset + 7), // updateTime
            cursor.getInt(offset + 8), // status
            cursor.getInt(offset + 9), // isStick
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // msgSource
            cursor.getInt(offset + 11), // isMute
            cursor.getInt(offset + 12) // userType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageViewModel entity, int offset) {
        // Refreshes an existing instance in place using the same column mapping as the
        // constructor-based readEntity; a NULL string column overwrites the field with null.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContactId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBindId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnreadMsgNum(cursor.getInt(offset + 5));
        entity.setLastMessage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateTime(cursor.getLong(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setIsStick(cursor.getInt(offset + 9));
        entity.setMsgSource(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsMute(cursor.getInt(offset + 11));
        entity.setUserType(cursor.getInt(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageViewModel entity, long rowId) {
        // The insert's rowId becomes localId, so the same instance can later be updated or deleted
        // by key; the value is also returned as the key.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageViewModel entity) {
        // Returns null for a null entity, and otherwise the entity's localId, which itself may
        // still be null.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageViewModel entity) {
        // True once localId is set, whether by the caller, a readEntity call or
        // updateKeyAfterInsert.
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Fits this entity having setters, which updateKeyAfterInsert and the in-place readEntity
        // both rely on.
        return true;
    }

}

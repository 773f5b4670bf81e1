/*
 * Maps MemberModel objects to rows of the MEMBER_MODEL table for greenDAO. Properties lists the
 * fifteen columns with their ordinals, createTable and dropTable manage the table, bindValues
 * copies an entity into a prepared statement, and the two readEntity methods copy a cursor row
 * back. Every method relies on the same column order: ordinal n is bound at statement parameter
 * n+1 and read from cursor column offset+n. The auto-increment _id column holds localId, and after
 * an insert the new row id is written back into the entity.
 */
package com.obrinia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrinia.dao.entity.MemberModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MEMBER_MODEL".
 */
public class MemberModelDao extends AbstractDao<MemberModel, Long> {

    public static final String TABLENAME = "MEMBER_MODEL";

    /**
     * Properties of entity MemberModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only LocalId is the primary key (fourth argument true), and it maps to _id rather than
         * an upper-case name; every other property uses its upper-case column name.
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        public final static Property BindId = new Property(1, String.class, "bindId", false, "BIND_ID");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupRemark = new Property(3, String.class, "groupRemark", false, "GROUP_REMARK");
        public final static Property GroupRole = new Property(4, String.class, "groupRole", false, "GROUP_ROLE");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        public final static Property Id = new Property(7, String.class, "id", false, "ID");
        public final static Property NickName = new Property(8, String.class, "nickName", false, "NICK_NAME");
        public final static Property NickNameInGroup = new Property(9, String.class, "nickNameInGroup", false, "NICK_NAME_IN_GROUP");
        public final static Property Username = new Property(10, String.class, "username", false, "USERNAME");
        /**
         * The four boolean flags are stored as INTEGER NOT NULL, with 1 for true and 0 for false.
         */
        public final static Property IssNoDisturb = new Property(11, boolean.class, "issNoDisturb", false, "ISS_NO_DISTURB");
        public final static Property IssNoSpeak = new Property(12, boolean.class, "issNoSpeak", false, "ISS_NO_SPEAK");
        public final static Property IssPushToTop = new Property(13, boolean.class, "issPushToTop", false, "ISS_PUSH_TO_TOP");
        public final static Property IssSaveToContact = new Property(14, boolean.class, "issSaveToContact", false, "ISS_SAVE_TO_CONTACT");
    }


    public MemberModelDao(DaoConfig config) {
        super(config);
    }
    
    public MemberModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false it throws in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind and read indexes
        // below. String fields become nullable TEXT, while the boolean fields are NOT NULL because
        // primitives always carry a value.
        db.execSQL("CREATE TABLE " + constraint + "\"MEMBER_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localId
                "\"BIND_ID\" TEXT," + // 1: bindId
                "\"GROUP_ID\" TEXT," + // 2: groupId
                "\"GROUP_REMARK\" TEXT," + // 3: groupRemark
                "\"GROUP_ROLE\" TEXT," + // 4: groupRole
                "\"ICON\" TEXT," + // 5: icon
                "\"USER_ID\" TEXT," + // 6: userId
                "\"ID\" TEXT," + // 7: id
                "\"NICK_NAME\" TEXT," + // 8: nickName
                "\"NICK_NAME_IN_GROUP\" TEXT," + // 9: nickNameInGroup
                "\"USERNAME\" TEXT," + // 10: username
                "\"ISS_NO_DISTURB\" INTEGER NOT NULL ," + // 11: issNoDisturb
                "\"ISS_NO_SPEAK\" INTEGER NOT NULL ," + // 12: issNoSpeak
                "\"ISS_PUSH_TO_TOP\" INTEGER NOT NULL ," + // 13: issPushToTop
                "\"ISS_SAVE_TO_CONTACT\" INTEGER NOT NULL );"); // 14: issSaveToContact
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws instead of being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMBER_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MemberModel entity) {
        // Statements are reused across entities, and a parameter left unbound is NULL. Clearing
        // first stops a null field from keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        // When localId is null, parameter 1 stays NULL, so an insert lets AUTOINCREMENT assign a
        // fresh row id; a set localId is written as given.
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        // Each nullable String is bound only when present and otherwise leaves NULL in its column;
        // the parameter index is the property ordinal plus one.
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(2, bindId);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
 
        String groupRemark = entity.getGroupRemark();
        if (groupRemark != null) {
            stmt.bindString(4, groupRemark);
        }
 
        String groupRole = entity.getGroupRole();
        if (groupRole != null) {
            stmt.bindString(5, groupRole);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(8, id);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(9, nickName);
        }
 
        String nickNameInGroup = entity.getNickNameInGroup();
        if (nickNameInGroup != null) {
            stmt.bindString(10, nickNameInGroup);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(11, username);
        }
        // The flags are bound unconditionally as 1 or 0, which satisfies the NOT NULL columns; for
        // example, a member with issNoSpeak true binds 1 at parameter 13.
        stmt.bindLong(12, entity.getIssNoDisturb() ? 1L: 0L);
        stmt.bindLong(13, entity.getIssNoSpeak() ? 1L: 0L);
        stmt.bindLong(14, entity.getIssPushToTop() ? 1L: 0L);
        stmt.bindLong(15, entity.getIssSaveToContact() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MemberModel entity) {
        // Performs the same binding as the DatabaseStatement overload, but for the platform
        // SQLiteStatement. A column change must be made in both overloads, or the two paths will
        // write different rows.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(2, bindId);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
 
        String groupRemark = entity.getGroupRemark();
        if (groupRemark != null) {
            stmt.bindString(4, groupRemark);
        }
 
        String groupRole = entity.getGroupRole();
        if (groupRole != null) {
            stmt.bindString(5, groupRole);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(8, id);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(9, nickName);
        }
 
        String nickNameInGroup = entity.getNickNameInGroup();
        if (nickNameInGroup != null) {
            stmt.bindString(10, nickNameInGroup);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(11, username);
        }
        stmt.bindLong(12, entity.getIssNoDisturb() ? 1L: 0L);
        stmt.bindLong(13, entity.getIssNoSpeak() ? 1L: 0L);
        stmt.bindLong(14, entity.getIssPushToTop() ? 1L: 0L);
        stmt.bindLong(15, entity.getIssSaveToContact() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so a row whose member columns
        // start at 3 reads the key from column 3; a NULL key becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MemberModel readEntity(Cursor cursor, int offset) {
        // Arguments are positional, so they must follow the MemberModel constructor's parameter
        // order as well as the column order. Text columns go through isNull so SQL NULL becomes
        // Java null, while the flag columns skip that check because they are NOT NULL. Any nonzero
        // flag value reads as true.
        MemberModel entity = new MemberModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bindId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupRemark
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupRole
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // icon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nickName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // nickNameInGroup
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // username
            cursor.getShort(offset + 11) != 0, // issNoDisturb
            cursor.getShort(offset + 12) != 0, // issNoSpeak
            cursor.getShort(offset + 13) != 0, // issPushToTop
            cursor.getShort(offset + 14) != 0 // issSaveToContact
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MemberModel entity, int offset) {
        // Fills an existing instance in place with the same column mapping as the constructor
        // form, overwriting every field including localId.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBindId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNickName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNickNameInGroup(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUsername(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIssNoDisturb(cursor.getShort(offset + 11) != 0);
        entity.setIssNoSpeak(cursor.getShort(offset + 12) != 0);
        entity.setIssPushToTop(cursor.getShort(offset + 13) != 0);
        entity.setIssSaveToContact(cursor.getShort(offset + 14) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MemberModel entity, long rowId) {
        // Receives the row id SQLite assigned on insert; storing it lets a later update or delete
        // of the same object reach that row. For example, a member inserted with null localId into
        // a table that has never held a row gets rowId 1, so localId becomes 1.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MemberModel entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MemberModel entity) {
        // A null localId means no row id has been assigned yet; greenDAO's save uses this to
        // choose insert over update. The entity is dereferenced directly, so it must be non-null
        // here.
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO write the generated row id back through
        // updateKeyAfterInsert after each insert.
        return true;
    }
    
}

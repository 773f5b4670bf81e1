/*
 * greenDAO data-access object for ContactModel rows: an autoincrement _id key plus twelve data
 * columns, among them separate CONTACT_ID and ID text columns. Properties, createTable, both
 * bindValues overloads, readKey and both readEntity overloads all list the thirteen columns in one
 * order, so adding or moving a column means editing each of them. After an insert, the new rowid
 * is copied back into localId.
 */
package com.obrinia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrinia.dao.entity.ContactModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CONTACT_MODEL".
 */
public class ContactModelDao extends AbstractDao<ContactModel, Long> {

    /**
     * The same name is spelled out again in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "CONTACT_MODEL";

    /**
     * Properties of entity ContactModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the key: it is the cursor offset of _id and, plus 1, its bind slot.
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        public final static Property BindId = new Property(1, String.class, "bindId", false, "BIND_ID");
        public final static Property ContactId = new Property(2, String.class, "contactId", false, "CONTACT_ID");
        public final static Property Id = new Property(3, String.class, "id", false, "ID");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
        public final static Property Icon = new Property(7, String.class, "icon", false, "ICON");
        /**
         * Sex at ordinal 8 is an int, the only column without a null state; its SQL column is NOT
         * NULL and it binds to slot 9.
         */
        public final static Property Sex = new Property(8, int.class, "sex", false, "SEX");
        public final static Property PersonalizedSignature = new Property(9, String.class, "personalizedSignature", false, "PERSONALIZED_SIGNATURE");
        public final static Property FromSource = new Property(10, String.class, "fromSource", false, "FROM_SOURCE");
        public final static Property CellPhone = new Property(11, String.class, "cellPhone", false, "CELL_PHONE");
        /**
         * FirstLetter is the last ordinal, 12, so it binds at slot 13 and is read at offset + 12.
         */
        public final static Property FirstLetter = new Property(12, String.class, "firstLetter", false, "FIRST_LETTER");
    }


    /**
     * Config-only form; the next constructor also hands the DaoSession to the base class.
     */
    public ContactModelDao(DaoConfig config) {
        super(config);
    }
    
    public ContactModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns creation into a no-op when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order is the order every ordinal, bind slot and cursor offset in this class
        // assumes; the trailing comments give each column's ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localId
                "\"BIND_ID\" TEXT," + // 1: bindId
                "\"CONTACT_ID\" TEXT," + // 2: contactId
                "\"ID\" TEXT," + // 3: id
                "\"USER_NAME\" TEXT," + // 4: userName
                "\"NICK_NAME\" TEXT," + // 5: nickName
                "\"REMARK\" TEXT," + // 6: remark
                "\"ICON\" TEXT," + // 7: icon
                "\"SEX\" INTEGER NOT NULL ," + // 8: sex
                "\"PERSONALIZED_SIGNATURE\" TEXT," + // 9: personalizedSignature
                "\"FROM_SOURCE\" TEXT," + // 10: fromSource
                "\"CELL_PHONE\" TEXT," + // 11: cellPhone
                "\"FIRST_LETTER\" TEXT);"); // 12: firstLetter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table together with every contact row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactModel entity) {
        // Clears first: nullable fields that are null skip their bind, and a cleared slot reads as
        // SQL NULL instead of a value left from an earlier bind.
        stmt.clearBindings();
 
        // A null localId leaves slot 1 NULL; on insert SQLite then picks the next AUTOINCREMENT
        // rowid.
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(2, bindId);
        }
 
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(3, contactId);
        }
 
        // id is a separate text column at slot 4, distinct from the _id key at slot 1.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(8, icon);
        }
        // Sex is bound unconditionally, 0 included, because its column rejects NULL.
        stmt.bindLong(9, entity.getSex());
 
        String personalizedSignature = entity.getPersonalizedSignature();
        if (personalizedSignature != null) {
            stmt.bindString(10, personalizedSignature);
        }
 
        String fromSource = entity.getFromSource();
        if (fromSource != null) {
            stmt.bindString(11, fromSource);
        }
 
        String cellPhone = entity.getCellPhone();
        if (cellPhone != null) {
            stmt.bindString(12, cellPhone);
        }
 
        // Last column: ordinal 12, slot 13.
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(13, firstLetter);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactModel entity) {
        // Mirrors the DatabaseStatement overload slot for slot, for a plain SQLiteStatement; a
        // change to one must go into the other.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(2, bindId);
        }
 
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(3, contactId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(8, icon);
        }
        stmt.bindLong(9, entity.getSex());
 
        String personalizedSignature = entity.getPersonalizedSignature();
        if (personalizedSignature != null) {
            stmt.bindString(10, personalizedSignature);
        }
 
        String fromSource = entity.getFromSource();
        if (fromSource != null) {
            stmt.bindString(11, fromSource);
        }
 
        String cellPhone = entity.getCellPhone();
        if (cellPhone != null) {
            stmt.bindString(12, cellPhone);
        }
 
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(13, firstLetter);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key; with offset 0 that is column 0, _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ContactModel readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 12, so the entity constructor's
        // parameters must keep that order; text columns holding SQL NULL become null, while sex at
        // offset + 8 is read directly as an int.
        ContactModel entity = new ContactModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bindId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contactId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // icon
            cursor.getInt(offset + 8), // sex
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // personalizedSignature
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fromSource
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cellPhone
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // firstLetter
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ContactModel entity, int offset) {
        // Refreshes an existing instance field by field through setters, using the same offsets as
        // the constructor form.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBindId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContactId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSex(cursor.getInt(offset + 8));
        entity.setPersonalizedSignature(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFromSource(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCellPhone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFirstLetter(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ContactModel entity, long rowId) {
        // Copies the new row's rowid into localId, so hasKey becomes true and later updates target
        // this row.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ContactModel entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactModel entity) {
        // Reads from entity directly, so it expects a non-null entity; it is true once localId is
        // set.
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True: every column has a setter, as the in-place readEntity and updateKeyAfterInsert
        // require.
        return true;
    }
    
}

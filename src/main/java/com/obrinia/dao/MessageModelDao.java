/*
 * Maps MessageModel objects to rows of the twenty-column MESSAGE_MODEL table for greenDAO.
 * Properties, the CREATE TABLE statement, both bindValues overloads and both readEntity methods
 * share one column order: the property with ordinal n is bound as parameter n+1 and read from
 * cursor column offset+n. Inserting an entity with no localId lets SQLite pick the _id, and
 * updateKeyAfterInsert then stores it back so later updates and deletes find the row. Nullable
 * fields (the strings and messageId) round-trip NULL. The primitive int, long and boolean fields
 * live in NOT NULL columns and are read without a null check.
 */
package com.obrinia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrinia.dao.entity.MessageModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGE_MODEL".
 */
public class MessageModelDao extends AbstractDao<MessageModel, Long> {

    public static final String TABLENAME = "MESSAGE_MODEL";

    /**
     * Properties of entity MessageModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        public final static Property BindId = new Property(1, String.class, "bindId", false, "BIND_ID");
        /**
         * MessageId is a boxed Long, so unlike the primitive length and time fields, its column
         * may hold NULL.
         */
        public final static Property MessageId = new Property(2, Long.class, "messageId", false, "MESSAGE_ID");
        public final static Property Cmd = new Property(3, String.class, "cmd", false, "CMD");
        /**
         * Each primitive-typed property (int, long, boolean) maps to a NOT NULL INTEGER column.
         */
        public final static Property Code = new Property(4, int.class, "code", false, "CODE");
        public final static Property Receiver = new Property(5, String.class, "receiver", false, "RECEIVER");
        public final static Property SenderId = new Property(6, String.class, "senderId", false, "SENDER_ID");
        public final static Property SenderNickName = new Property(7, String.class, "senderNickName", false, "SENDER_NICK_NAME");
        public final static Property SenderUserImg = new Property(8, String.class, "senderUserImg", false, "SENDER_USER_IMG");
        public final static Property MsgSource = new Property(9, String.class, "msgSource", false, "MSG_SOURCE");
        public final static Property DataType = new Property(10, String.class, "dataType", false, "DATA_TYPE");
        public final static Property DataBody = new Property(11, String.class, "dataBody", false, "DATA_BODY");
        public final static Property Width = new Property(12, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(13, int.class, "height", false, "HEIGHT");
        public final static Property Length = new Property(14, long.class, "length", false, "LENGTH");
        public final static Property OutTradeNo = new Property(15, String.class, "outTradeNo", false, "OUT_TRADE_NO");
        /**
         * ReadStatus is the only boolean field and is stored as 1 or 0.
         */
        public final static Property ReadStatus = new Property(16, boolean.class, "readStatus", false, "READ_STATUS");
        public final static Property MessageTime = new Property(17, long.class, "messageTime", false, "MESSAGE_TIME");
        public final static Property ValidTimes = new Property(18, long.class, "validTimes", false, "VALID_TIMES");
        public final static Property Status = new Property(19, int.class, "status", false, "STATUS");
    }


    public MessageModelDao(DaoConfig config) {
        super(config);
    }
    
    public MessageModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added so an existing table is left as it is;
        // with false, the statement fails when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every numeric and boolean field goes into an INTEGER column. SQLite integers are 64-bit,
        // so the long fields length, messageTime and validTimes keep their full range.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localId
                "\"BIND_ID\" TEXT," + // 1: bindId
                "\"MESSAGE_ID\" INTEGER," + // 2: messageId
                "\"CMD\" TEXT," + // 3: cmd
                "\"CODE\" INTEGER NOT NULL ," + // 4: code
                "\"RECEIVER\" TEXT," + // 5: receiver
                "\"SENDER_ID\" TEXT," + // 6: senderId
                "\"SENDER_NICK_NAME\" TEXT," + // 7: senderNickName
                "\"SENDER_USER_IMG\" TEXT," + // 8: senderUserImg
                "\"MSG_SOURCE\" TEXT," + // 9: msgSource
                "\"DATA_TYPE\" TEXT," + // 10: dataType
                "\"DATA_BODY\" TEXT," + // 11: dataBody
                "\"WIDTH\" INTEGER NOT NULL ," + // 12: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 13: height
                "\"LENGTH\" INTEGER NOT NULL ," + // 14: length
                "\"OUT_TRADE_NO\" TEXT," + // 15: outTradeNo
                "\"READ_STATUS\" INTEGER NOT NULL ," + // 16: readStatus
                "\"MESSAGE_TIME\" INTEGER NOT NULL ," + // 17: messageTime
                "\"VALID_TIMES\" INTEGER NOT NULL ," + // 18: validTimes
                "\"STATUS\" INTEGER NOT NULL );"); // 19: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageModel entity) {
        // Clearing first matters because the statement is reused: a null field is simply not
        // bound, and it must come out as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        // A null localId leaves parameter 1 NULL, so an insert receives a new AUTOINCREMENT id; a
        // non-null one is written as given.
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(2, bindId);
        }
 
        // messageId is bound with bindLong only when set, so a missing messageId stays NULL rather
        // than becoming 0.
        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(3, messageId);
        }
 
        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(4, cmd);
        }
        // code is a primitive int and is always bound; an entity whose code was never set stores
        // 0.
        stmt.bindLong(5, entity.getCode());
 
        String receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindString(6, receiver);
        }
 
        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(7, senderId);
        }
 
        String senderNickName = entity.getSenderNickName();
        if (senderNickName != null) {
            stmt.bindString(8, senderNickName);
        }
 
        String senderUserImg = entity.getSenderUserImg();
        if (senderUserImg != null) {
            stmt.bindString(9, senderUserImg);
        }
 
        String msgSource = entity.getMsgSource();
        if (msgSource != null) {
            stmt.bindString(10, msgSource);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(11, dataType);
        }
 
        String dataBody = entity.getDataBody();
        if (dataBody != null) {
            stmt.bindString(12, dataBody);
        }
        // width and height widen from int to long for binding, and length is already a long; a
        // message with width 640 binds 640 at parameter 13.
        stmt.bindLong(13, entity.getWidth());
        stmt.bindLong(14, entity.getHeight());
        stmt.bindLong(15, entity.getLength());
 
        String outTradeNo = entity.getOutTradeNo();
        if (outTradeNo != null) {
            stmt.bindString(16, outTradeNo);
        }
        // readStatus true binds 1 at parameter 17 and false binds 0; readEntity turns any nonzero
        // value back into true.
        stmt.bindLong(17, entity.getReadStatus() ? 1L: 0L);
        stmt.bindLong(18, entity.getMessageTime());
        stmt.bindLong(19, entity.getValidTimes());
        stmt.bindLong(20, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageModel entity) {
        // Mirrors the DatabaseStatement overload with identical indexes, but for the platform
        // SQLiteStatement; any column change has to be made in both.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(2, bindId);
        }
 
        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(3, messageId);
        }
 
        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(4, cmd);
        }
        stmt.bindLong(5, entity.getCode());
 
        String receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindString(6, receiver);
        }
 
        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(7, senderId);
        }
 
        String senderNickName = entity.getSenderNickName();
        if (senderNickName != null) {
            stmt.bindString(8, senderNickName);
        }
 
        String senderUserImg = entity.getSenderUserImg();
        if (senderUserImg != null) {
            stmt.bindString(9, senderUserImg);
        }
 
        String msgSource = entity.getMsgSource();
        if (msgSource != null) {
            stmt.bindString(10, msgSource);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(11, dataType);
        }
 
        String dataBody = entity.getDataBody();
        if (dataBody != null) {
            stmt.bindString(12, dataBody);
        }
        stmt.bindLong(13, entity.getWidth());
        stmt.bindLong(14, entity.getHeight());
        stmt.bindLong(15, entity.getLength());
 
        String outTradeNo = entity.getOutTradeNo();
        if (outTradeNo != null) {
            stmt.bindString(16, outTradeNo);
        }
        stmt.bindLong(17, entity.getReadStatus() ? 1L: 0L);
        stmt.bindLong(18, entity.getMessageTime());
        stmt.bindLong(19, entity.getValidTimes());
        stmt.bindLong(20, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from column offset, the first column of this entity within the cursor row;
        // NULL yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageModel readEntity(Cursor cursor, int offset) {
        // Arguments are positional and must follow the MessageModel constructor's parameter order.
        // Nullable columns go through isNull so NULL stays null. Primitive columns are read
        // directly, for example CODE via getInt and LENGTH via getLong, and READ_STATUS becomes
        // true for any nonzero value. With offset 0, status comes from column 19.
        MessageModel entity = new MessageModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bindId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // messageId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cmd
            cursor.getInt(offset + 4), // code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // receiver
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // senderId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // senderNickName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // senderUserImg
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // msgSource
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dataType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // dataBody
            cursor.getInt(offset + 12), // width
            cursor.getInt(offset + 13), // height
            cursor.getLong(offset + 14), // length
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // outTradeNo
            cursor.getShort(offset + 16) != 0, // readStatus
            cursor.getLong(offset + 17), // messageTime
            cursor.getLong(offset + 18), // validTimes
            cursor.getInt(offset + 19) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageModel entity, int offset) {
        // Refreshes an existing object in place using the same mapping and overwrites every field,
        // including localId; a NULL messageId in the row clears any value the object held.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBindId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessageId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCmd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCode(cursor.getInt(offset + 4));
        entity.setReceiver(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSenderId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSenderNickName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSenderUserImg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMsgSource(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDataType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDataBody(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWidth(cursor.getInt(offset + 12));
        entity.setHeight(cursor.getInt(offset + 13));
        entity.setLength(cursor.getLong(offset + 14));
        entity.setOutTradeNo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReadStatus(cursor.getShort(offset + 16) != 0);
        entity.setMessageTime(cursor.getLong(offset + 17));
        entity.setValidTimes(cursor.getLong(offset + 18));
        entity.setStatus(cursor.getInt(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageModel entity, long rowId) {
        // Stores the row id SQLite assigned during insert. For example, a message inserted with
        // null localId that receives rowId 42 ends with localId 42, and 42 is returned as the key.
        entity.setLocalId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageModel entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageModel entity) {
        // A set localId marks the message as already stored, which greenDAO's save uses to choose
        // update over insert; the entity itself is dereferenced and must not be null.
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO push the generated key back into the entity after each
        // insert.
        return true;
    }
    
}

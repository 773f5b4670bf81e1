/*
 * Reads and writes conversation rows through the DAO session held by App. Rows are looked up by
 * the user's BindId, ContactId and MsgSource, except the two-argument queryOne and the methods
 * built on it, which ignore the source and take the first match. Incoming messages, offline
 * batches and settings changes each load a row, change fields and write it back; an update asked
 * for a missing row is skipped.
 */
package com.obrinia.yitong.dao;

import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.MessageViewModelDao;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.dao.entity.MessageViewModel;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.yitong.app.App;
import com.obrinia.yitong.im.IMMessageResolver;
import com.obrinia.yitong.im.model.ModelCreate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会话列表。每个会话按 BindId（当前登录用户）+ ContactId（对方用户或群id）+ MsgSource 唯一。
 */
public class MessageViewModelDB {

    private static MessageViewModelDao dao() {
        // Fetched from App on each call, so App.onCreate must have run first.
        return App.getInstance().getDaoSession().getMessageViewModelDao();
    }

    /**
     * 没有主键时按 ContactId 找已有会话并覆盖它，置顶和免打扰保留原会话的设置
     */
    public static void insertOrReplace(MessageViewModel model) {
        // Taking the existing row's local id makes insertOrReplace overwrite that row, and its
        // stick and mute flags carry over instead of being reset.
        if (model.getLocalId() == null) {
            MessageViewModel data = query(model.getBindId(), model.getContactId(), model.getMsgSource());
            if (data != null) {
                model.setLocalId(data.getLocalId());
                model.setIsStick(data.getIsStick());
                model.setIsMute(data.getIsMute());
            }
        }
        dao().insertOrReplace(model);
    }

    public static MessageViewModel queryOne(String userId, String contactId) {
        List<MessageViewModel> list = dao().queryBuilder()
                .where(MessageViewModelDao.Properties.BindId.eq(userId),
                        MessageViewModelDao.Properties.ContactId.eq(contactId))
                .list();
        // Ignores MsgSource, so when a contact has rows under more than one source, the first row
        // of the query result is returned.
        return list.isEmpty() ? null : list.get(0);
    }

    public static MessageViewModel queryOne(String userId, String contactId, MsgSource source) {
        // The enum's name() is the string stored as MsgSource.
        return query(userId, contactId, source.name());
    }

    private static MessageViewModel query(String userId, String contactId, String source) {
        List<MessageViewModel> list = dao().queryBuilder()
                .where(MessageViewModelDao.Properties.BindId.eq(userId),
                        MessageViewModelDao.Properties.ContactId.eq(contactId),
                        MessageViewModelDao.Properties.MsgSource.eq(source))
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static List<MessageViewModel> queryList(String userId) {
        return dao().queryBuilder()
                .where(MessageViewModelDao.Properties.BindId.eq(userId))
                .list();
    }

    /**
     * 收到一条消息：更新或新建会话。当前正在这个会话里（isFocus）时不计未读。
     */
    public static MessageViewModel updateOrInsertMessageView(String contactId, String userId, String lastMessage, long time,
                                                             String userImage, String userName, String source,
                                                             boolean isFocus, int userType) {
        MessageViewModel model = query(userId, contactId, source);
        // Image and name are set only for a new row; an existing row keeps its own.
        if (model == null) {
            model = new MessageViewModel();
            model.setBindId(userId);
            model.setContactId(contactId);
            model.setMsgSource(source);
            model.setUserImage(userImage);
            model.setUserName(userName);
        }
        model.setUserType(userType);
        model.setLastMessage(lastMessage);
        model.setUpdateTime(time);
        // Unread grows only when the user is not viewing this conversation: 2 becomes 3, otherwise
        // it stays 2.
        if (!isFocus) {
            model.setUnreadMsgNum(model.getUnreadMsgNum() + 1);
        }
        dao().insertOrReplace(model);
        return model;
    }

    /**
     * 离线消息：key 为会话 ContactId，value 为该会话最后一条消息，其 length 为该会话的消息条数
     */
    public static List<MessageViewModel> updateOrInsert(Map<String, MessageModel> messageModelMap) {
        List<MessageViewModel> list = new ArrayList<>();
        // Offline rows are bound to the user stored in LoginSp.
        String userId = LoginSp.getUserId();
        for (Map.Entry<String, MessageModel> entry : messageModelMap.entrySet()) {
            MessageModel message = entry.getValue();
            MessageViewModel model = query(userId, entry.getKey(), message.getMsgSource());
            if (model == null) {
                model = ModelCreate.createMessageViewModel(message.getMsgSource(), entry.getKey(), null,
                        message.getSenderUserImg(),
                        MsgSource.GROUP.name().equals(message.getMsgSource()) ? "群聊" : message.getSenderNickName());
            }
            model.setLastMessage(IMMessageResolver.createMsgRecordString(message));
            model.setUpdateTime(message.getMessageTime());
            // length is added to the unread count: a row with 3 unread and a message of length 5
            // ends with 8.
            model.setUnreadMsgNum(model.getUnreadMsgNum() + (int) message.getLength());
            dao().insertOrReplace(model);
            // Rows are returned in the map's iteration order.
            list.add(model);
        }
        return list;
    }

    /**
     * 更新会话的最后消息和时间；isUnread 为 true 时未读数加一。会话不存在时不做任何事。
     */
    public static void updateContact(String contactId, String userId, String lastMessage, long time, boolean isUnread) {
        // Uses the source-free lookup, so it updates whichever row for this contact comes first.
        update(queryOne(userId, contactId), lastMessage, time, isUnread);
    }

    public static void updateContact(String contactId, String userId, String lastMessage, long time, boolean isUnread, String source) {
        update(query(userId, contactId, source), lastMessage, time, isUnread);
    }

    /**
     * 同上，未读数设为 unreadMsgNum
     */
    public static void updateContact(String contactId, String userId, String lastMessage, long time, int unreadMsgNum, String source) {
        MessageViewModel model = query(userId, contactId, source);
        if (model != null) {
            model.setUnreadMsgNum(unreadMsgNum);
            // Passes false so the count just set is not incremented again.
            update(model, lastMessage, time, false);
        }
    }

    private static void update(MessageViewModel model, String lastMessage, long time, boolean isUnread) {
        if (model == null) {
            return;
        }
        model.setLastMessage(lastMessage);
        model.setUpdateTime(time);
        if (isUnread) {
            model.setUnreadMsgNum(model.getUnreadMsgNum() + 1);
        }
        // A plain update, not an insert, because the model came from a query and so already has
        // its key.
        dao().update(model);
    }

    public static void updateStick(String contactId, String userId, boolean isStick) {
        MessageViewModel model = queryOne(userId, contactId);
        if (model != null) {
            // The flag is stored as 1 or 0.
            model.setIsStick(isStick ? 1 : 0);
            dao().update(model);
        }
    }

    public static void updateNoDisturb(String contactId, String userId, boolean isMute) {
        MessageViewModel model = queryOne(userId, contactId);
        if (model != null) {
            model.setIsMute(isMute ? 1 : 0);
            dao().update(model);
        }
    }

    public static void updateUserName(String contactId, String userId, String userName) {
        MessageViewModel model = queryOne(userId, contactId);
        if (model != null) {
            model.setUserName(userName);
            dao().update(model);
        }
    }

    public static void clearUnRead(String contactId, String source) {
        MessageViewModel model = query(LoginSp.getUserId(), contactId, source);
        // Rows already at zero are not written again.
        if (model != null && model.getUnreadMsgNum() != 0) {
            model.setUnreadMsgNum(0);
            dao().update(model);
        }
    }

    public static void deleteByContactId(String userId, String contactId, String source) {
        MessageViewModel model = query(userId, contactId, source);
        if (model != null) {
            dao().delete(model);
        }
    }

    public static void syncList(List<MessageViewModel> list) {
        // The whole list is written in one transaction; a row whose key matches an existing one
        // replaces it.
        dao().insertOrReplaceInTx(list);
    }

    public static void updateInTx(List<MessageViewModel> list) {
        dao().updateInTx(list);
    }
}

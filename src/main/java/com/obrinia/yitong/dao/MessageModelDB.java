/*
 * Persists chat messages for the logged-in account in a greenDAO table and converts between the
 * network message shape (ImBean with IMContent and ImUser sender) and the flat MessageModel row.
 * Every method is static and fetches the DAO from the App singleton's DaoSession on each call, so
 * no state is held here. Rows are keyed two ways: the local row id returned by insert (called
 * ackId and matched against LocalId) and the server messageId carried in the content. The Code
 * column holds the delivery or recall state. The Status column marks group rows hidden by
 * deleteByGroupId.
 */
package com.obrinia.yitong.dao;

import android.text.TextUtils;

import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.dao.MessageModelDao;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.im.Code;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.ImUser;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.DataType;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.yitong.app.App;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class MessageModelDB {

    /**
     * Flattens the bean with copyImBean and inserts it. The returned row id is what
     * queryUniqueByAckId, updateMessageStatus and deleteByAckId later match against LocalId.
     */
    public static long insert(ImBean<IMContent> imBean) {
        MessageModel messageModel = copyImBean(imBean);
        long localId = App.getInstance().getDaoSession().getMessageModelDao().insert(messageModel);
        LL.V("插入数据库 id="+localId);
        return localId;
    }

    /**
     * Inserts the whole list in one transaction and returns the input size, not a count read back
     * from the database.
     */
    public static int insertInTx(List<MessageModel> messages) {
        App.getInstance().getDaoSession().getMessageModelDao().insertInTx(messages);
        return messages.size();
    }

    public static long insert(MessageModel messages) {
        long localId = App.getInstance().getDaoSession().getMessageModelDao().insert(messages);
        LL.V("插入数据库 id="+localId);
        return localId;
    }

    /**
     * The ackId is compared with the LocalId column. Unlike the messageId lookup there is no
     * positive-id guard here, so callers that need one check before calling. Only the first match
     * is returned, or null when none match.
     */
    public static MessageModel queryUniqueByAckId(long ackId) {
        List<MessageModel> messages = App.getInstance().getDaoSession().getMessageModelDao()
                .queryBuilder().where(MessageModelDao.Properties.LocalId.eq(ackId)).list();
        if (messages.size() > 0) {
            return messages.get(0);
        }
        return null;
    }

    /**
     * Ids of zero or below never reach the database, so unsent messages without a server id
     * resolve to null.
     */
    public static MessageModel queryUniqueByMessageId(long messageId) {
        if (messageId <= 0) {
            return null;
        }
        List<MessageModel> messages = App.getInstance().getDaoSession().getMessageModelDao()
                .queryBuilder().where(MessageModelDao.Properties.MessageId.eq(messageId)).list();
        if (messages.size() > 0) {
            return messages.get(0);
        }
        return null;
    }

    /**
     * Writes every column of the given entity back to its existing row, so the model should come
     * from one of the queries above with all fields loaded.
     */
    public static void updateUnique(MessageModel model) {
        App.getInstance().getDaoSession().getMessageModelDao().update(model);
    }


    /**
     * 更新消息对应的状态
     *
     * @param ackId ackId
     * @param value 新的状态
     */
    public static void updateMessageStatus(long ackId, int value) {
        // Non-positive ack ids and missing rows are silently ignored, so this is a no-op for
        // messages that were never stored locally.
        if (ackId > 0) {
            MessageModel record = queryUniqueByAckId(ackId);
            if (record != null) {
                record.setCode(value);
                updateUnique(record);
            }
        }
    }

    /**
     * 更新消息对应的状态
     *
     * @param content 消息内容
     * @param value   新的状态
     */
    public static void updateMessageStatus(IMContent content, int value, long validTime) {
        // Besides the state code, this copies the server messageId, body and expiry from the
        // content onto the row found by local id. A row stored before the server replied thus
        // gains the messageId that the messageId-based lookups need.
        long ackId = content.getAckId();
        if (ackId > 0) {
            MessageModel record = queryUniqueByAckId(ackId);
            if (record != null) {
                record.setCode(value);
                record.setDataBody(content.getDataBody());
                record.setMessageId(content.getMessageId());
                record.setValidTimes(validTime);
                updateUnique(record);
            }
        }
    }

    /**
     * Marks each given model FAILED in memory, then writes them all in one transaction. A null or
     * empty list does nothing.
     */
    public static void updateMessageFailedStatus(List<MessageModel> localMessages) {
        if (localMessages == null || localMessages.isEmpty()) {
            return;
        }
        for (MessageModel localMessage : localMessages) {
            localMessage.setCode(Code.FAILED);
        }
        App.getInstance().getDaoSession().getMessageModelDao().updateInTx(localMessages);
    }

    /**
     * 获取下一页群消息，按时间降序查询后反转
     */
    public static List<MessageModel> getImHistoryMessageGroupList(String bindId, String receiver, int length, long ackId) {
        // A negative ackId yields an empty list and zero loads the newest page. A positive ackId
        // loads rows with LocalId below it, i.e. older than the earliest one on screen. Status 0
        // excludes rows hidden by deleteByGroupId.
        if (ackId < 0) {
            return Lists.newArrayList();
        }
        List<MessageModel> list;
        MessageModelDao dao = App.getInstance().getDaoSession().getMessageModelDao();
        if (ackId <= 0) {
            list = dao.queryBuilder()
                    .where(
                            MessageModelDao.Properties.BindId.eq(bindId),
                            MessageModelDao.Properties.Receiver.eq(receiver),
                            MessageModelDao.Properties.MsgSource.eq(MsgSource.GROUP.name()),
                            MessageModelDao.Properties.Status.eq(0))
                    .orderDesc(MessageModelDao.Properties.MessageTime)
                    .limit(length)
                    .list();
        } else {
            list = dao.queryBuilder()
                    .where(
                            MessageModelDao.Properties.BindId.eq(bindId),
                            MessageModelDao.Properties.Receiver.eq(receiver),
                            MessageModelDao.Properties.MsgSource.eq(MsgSource.GROUP.name()),
                            MessageModelDao.Properties.Status.eq(0),
                            MessageModelDao.Properties.LocalId.lt(ackId)
                    )
                    .orderDesc(MessageModelDao.Properties.MessageTime)
                    .limit(length)
                    .list();
        }
        // The query returns newest-first, so reversing puts the page in display order. For
        // example, length 20 returns the 20 latest rows with the oldest of them at index 0.
        if (list != null)
            Collections.reverse(list);
        return list;
    }

    /**
     * @param userId   用户ID
     * @param receiver 接收人
     * @param length   条数
     * @param ackId    当前查询的最早一条消息ID
     */
    public static List<MessageModel> getImHistoryMessageList(String userId, String receiver, int length, long ackId) {
        // Same paging contract as the group version, applied to personal chats. The account filter
        // uses LoginSp.getUserId() rather than the userId argument.
        if (ackId < 0) {
            return Lists.newArrayList();
        }
        MessageModelDao imMessageDao = App.getInstance().getDaoSession().getMessageModelDao();
        List<MessageModel> list;
        // Matches messages in either direction between the two users: one condition for userId to
        // receiver, one for receiver to userId, OR-ed below.
        WhereCondition condition1 = imMessageDao.queryBuilder().and(
                MessageModelDao.Properties.Receiver.eq(receiver),
                MessageModelDao.Properties.SenderId.eq(userId));

        WhereCondition condition2 = imMessageDao.queryBuilder().and(
                MessageModelDao.Properties.SenderId.eq(receiver),
                MessageModelDao.Properties.Receiver.eq(userId));

        WhereCondition c = imMessageDao.queryBuilder().or(condition1, condition2);

        if (ackId <= 0) {
            list = imMessageDao.queryBuilder()
                    .where(
                            MessageModelDao.Properties.BindId.eq(LoginSp.getUserId()),
                            MessageModelDao.Properties.MsgSource.eq(MsgSource.PERSONAL.name()),
                            c
                    )
                    .orderDesc(MessageModelDao.Properties.MessageTime)
                    .limit(length)
                    .list();
        } else {
            // This paging branch sorts by LocalId, while the first page sorts by MessageTime.
            // Later pages therefore follow insertion order.
            list = imMessageDao.queryBuilder()
                    .where(
                            MessageModelDao.Properties.BindId.eq(LoginSp.getUserId()),
                            MessageModelDao.Properties.MsgSource.eq(MsgSource.PERSONAL.name()),
                            c,
                            MessageModelDao.Properties.LocalId.lt(ackId)
                    )
                    .orderDesc(MessageModelDao.Properties.LocalId)
                    .limit(length)
                    .list();
        }
        if (list != null)
            Collections.reverse(list);
        return list;
    }

    /**
     * Casts the content to IMContent without a check, and stamps the row with the logged-in user
     * as BindId. Enums are stored as strings so copyMessageEntity can restore them with valueOf.
     */
    static MessageModel copyImBean(ImBean<?> data) {
        IMContent content = (IMContent) data.getContent();
        MessageModel collect = new MessageModel();
        collect.setBindId(LoginSp.getUserId());
        // Stores the enum name; CMD.valueOf in copyMessageEntity reads it back, and it throws
        // IllegalArgumentException if the stored text is not a constant name.
        collect.setCmd(data.getCmd().name());
        collect.setCode(data.getCode());
        collect.setReceiver(data.getReceiver());
        collect.setDataBody(content.getDataBody());
        collect.setDataType(content.getDataType().toString());
        collect.setHeight(content.getHeight());
        collect.setLength(content.getLength());
        collect.setWidth(content.getWidth());
        collect.setSenderId(data.getSender().getId());
        collect.setSenderNickName(data.getSender().getNickName());
        collect.setSenderUserImg(data.getSender().getIcon());
        collect.setMessageTime(data.getCreateTime());
        collect.setMessageId(content.getMessageId());
        collect.setOutTradeNo(content.getOutTradeNo());
        collect.setMsgSource(data.getMsgSource().name());
        collect.setValidTimes(data.getValidTimes());
        collect.setReadStatus(content.isReadStatus());
        return collect;
    }

    /**
     * A null input gives an empty list rather than null, and order is kept one to one.
     */
    public static List<ImBean<IMContent>> copyMessageEntityList(List<MessageModel> list) {
        List<ImBean<IMContent>> imBeans = Lists.newArrayList();
        if (list != null) {
            for (MessageModel imMessage : list) {
                imBeans.add(copyMessageEntity(imMessage));
            }
        }
        return imBeans;
    }

    /**
     * Rebuilds the bean from a stored row. The bean id is set from the server messageId, and
     * localId carries the row id that callers pass back as ackId for paging and status updates.
     */
    public static ImBean<IMContent> copyMessageEntity(MessageModel imMessage) {
        ImBean<IMContent> imBean = new ImBean<>();
        imBean.setCmd(CMD.valueOf(imMessage.getCmd()));
        imBean.setCode(imMessage.getCode());
        imBean.setReceiver(imMessage.getReceiver());
        // Older or partial rows may lack a message source. The bean's source stays unset instead
        // of MsgSource.valueOf failing on an empty string.
        if (!TextUtils.isEmpty(imMessage.getMsgSource()))
            imBean.setMsgSource(MsgSource.valueOf(imMessage.getMsgSource()));
        IMContent imContent = new IMContent();
        imContent.setDataBody(imMessage.getDataBody());
        imContent.setDataType(DataType.valueOf(imMessage.getDataType()));
        imContent.setHeight(imMessage.getHeight());
        imContent.setWidth(imMessage.getWidth());
        imContent.setLength(imMessage.getLength());
        imContent.setOutTradeNo(imMessage.getOutTradeNo());
        imContent.setMessageId(imMessage.getMessageId());
        imContent.setReadStatus(imMessage.getReadStatus());
        imBean.setContent(imContent);
        imBean.setId(imMessage.getMessageId());
        imBean.setCreateTime(imMessage.getMessageTime());
        ImUser sender = new ImUser();
        sender.setId(imMessage.getSenderId());
        sender.setNickName(imMessage.getSenderNickName());
        sender.setIcon(imMessage.getSenderUserImg());
        imBean.setSender(sender);
        imBean.setLocalId(imMessage.getLocalId());
        imBean.setValidTimes(imMessage.getValidTimes());
        return imBean;
    }

    /**
     * Hard-deletes every row exchanged in either direction between the two users under this
     * account. The source is not filtered, so any row matching the sender/receiver pair goes.
     */
    public static void deleteByContactId(String myUserId, String contactId) {
        MessageModelDao dao = App.getInstance().getDaoSession().getMessageModelDao();

        WhereCondition condition1 = dao.queryBuilder().and(
                MessageModelDao.Properties.Receiver.eq(contactId),
                MessageModelDao.Properties.SenderId.eq(myUserId));

        WhereCondition condition2 = dao.queryBuilder().and(
                MessageModelDao.Properties.SenderId.eq(contactId),
                MessageModelDao.Properties.Receiver.eq(myUserId));

        WhereCondition c = dao.queryBuilder().or(condition1, condition2);

        MessageModelDao imMessageDao = App.getInstance().getDaoSession().getMessageModelDao();
        List<MessageModel> list = imMessageDao.queryBuilder()
                .where(MessageModelDao.Properties.BindId.eq(myUserId), c)
                .list();
        // Deletes in one transaction and skips the call entirely when nothing matched.
        if (list != null && !list.isEmpty()) {
            imMessageDao.deleteInTx(list);
        }
    }

    /**
     * Unlike the contact delete, rows are kept and only flagged with Status 1.
     * getImHistoryMessageGroupList then hides them because it filters on Status 0.
     */
    public static void deleteByGroupId(String userId, String groupId) {
        MessageModelDao imMessageDao = App.getInstance().getDaoSession().getMessageModelDao();
        List<MessageModel> list = imMessageDao.queryBuilder()
                .where(MessageModelDao.Properties.BindId.eq(userId), MessageModelDao.Properties.Receiver.eq(groupId))
                .list();
        if (list != null && !list.isEmpty()) {
            for (MessageModel model : list) {
                model.setStatus(1);
            }
            imMessageDao.updateInTx(list);
        }
    }

    /**
     * Returns the newest row for the group that is not a NOTIFY and has Code NORMAL, or null.
     * Status is not filtered here, so rows flagged by deleteByGroupId still qualify.
     */
    public static MessageModel queryGroupSuccessLast(String userId, String groupId) {
        List<MessageModel> list = App.getInstance().getDaoSession().getMessageModelDao().queryBuilder()
                .where(
                        MessageModelDao.Properties.BindId.eq(userId),
                        MessageModelDao.Properties.Receiver.eq(groupId),
                        MessageModelDao.Properties.DataType.notEq(DataType.NOTIFY.name()),
                        MessageModelDao.Properties.Code.eq(Code.NORMAL)
                )
                .orderDesc(MessageModelDao.Properties.MessageTime)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * unique() returns null when nothing matches. Non-positive ids short-circuit to null before
     * querying.
     */
    public static MessageModel queryOne(long localId) {
        if (localId <= 0) {
            return null;
        }
        return App.getInstance().getDaoSession().getMessageModelDao().queryBuilder()
                .where(MessageModelDao.Properties.LocalId.eq(localId))
                .unique();
    }

    /**
     * Reports whether at least one NOTIFY row exists that this user sent to the receiver with the
     * given Length value. The limit of 1 stops after the first hit.
     */
    public static boolean queryNtf(String userId, String receiver, int length) {
        List<MessageModel> imMessages = App.getInstance().getDaoSession().getMessageModelDao().queryBuilder()
                .where(MessageModelDao.Properties.BindId.eq(userId),
                        MessageModelDao.Properties.SenderId.eq(userId),
                        MessageModelDao.Properties.DataType.eq(DataType.NOTIFY.name()),
                        MessageModelDao.Properties.Length.eq(length),
                        MessageModelDao.Properties.Receiver.eq(receiver)
                )
                .limit(1)
                .list();
        return imMessages != null && !imMessages.isEmpty();
    }

    /**
     * Returns the record it marked RECALL, or null when the id is non-positive or no row has that
     * messageId.
     */
    public static MessageModel updateRecall(Long messageId) {
        if (messageId > 0) {
            MessageModel record = queryUniqueByMessageId(messageId);
            if (record != null) {
                record.setCode(Code.RECALL);
                updateUnique(record);
            }
            return record;
        }
        return null;
    }

    /**
     * Removes the whole row, not just a recall mark, and only when a row with that server id
     * exists.
     */
    public static void deleteByMessageId(Long messageId) {
        if (messageId == null) {
            return;
        }
        if (messageId > 0) {
            MessageModel record = queryUniqueByMessageId(messageId);
            if (record != null) {
                App.getInstance().getDaoSession().getMessageModelDao().delete(record);
            }
        }
    }

    /**
     * Same as deleteByMessageId but keyed by local row id.
     */
    public static void deleteByAckId(Long ackId) {
        if (ackId == null) {
            return;
        }
        if (ackId > 0) {
            MessageModel record = queryUniqueByAckId(ackId);
            if (record != null) {
                App.getInstance().getDaoSession().getMessageModelDao().delete(record);
            }
        }
    }

    public static List<MessageModel> findExpiredMessageThenDelete(String userId) {
        // A ValidTimes of 0 or less means no expiry, so only rows with 0 < ValidTimes <= now count
        // as expired. With now = 1000, ValidTimes 900 qualifies, 0 and 1200 do not.
        long currentTime = System.currentTimeMillis();
        // 消息过期了
        WhereCondition condition = App.getInstance().getDaoSession().getMessageModelDao().queryBuilder()
                .and(
                        MessageModelDao.Properties.ValidTimes.le(currentTime),
                        MessageModelDao.Properties.ValidTimes.gt(0)
                );
        MessageModelDao dao = App.getInstance().getDaoSession().getMessageModelDao();
        // 1: 查询出上面条件匹配到的所有消息记录
        List<MessageModel> models = dao.queryBuilder()
                .where(MessageModelDao.Properties.BindId.eq(userId), condition)
                .where(MessageModelDao.Properties.Code.notEq(Code.RECALL_AUTO))
                .list();
        // 2：排除已删除和撤回的消息
        if (models != null) {
            // Walks backward so removing index i never shifts an element not yet visited.
            // RECALL_AUTO is already excluded by the query, so in practice this drops RECALL rows.
            for (int i = models.size() - 1; i >= 0; i--) {
                int code = models.get(i).getCode();
                if (code == Code.RECALL || code == Code.RECALL_AUTO) {
                    models.remove(i);
                }
            }
        }
        // 3：处理消息记录
        if (models != null && models.size() > 0) {
            List<MessageModel> deleteModels = new ArrayList<>();
            for (MessageModel model : models) {
                // 消息是自己发的： 则标记为 -200，不删除
                String senderId = model.getSenderId();
                // The user's own expired messages are kept and marked RECALL_AUTO, one update per
                // row. Later runs skip them because the query excludes that code. Expired rows
                // from others are collected for deletion.
                if (userId.equals(senderId)) {
                    model.setCode(Code.RECALL_AUTO);
                    dao.update(model);
                } else {
                    // 要删除的记录
                    deleteModels.add(model);
                }
            }
            if (!deleteModels.isEmpty()) {
                // 批量删除
                dao.deleteInTx(deleteModels);
            }
        }
        // The returned list holds both kinds: own rows now coded RECALL_AUTO and other senders'
        // rows already deleted from the database.
        return models;
    }

    /**
     * 红包消息状态更新
     */
    public static void updateRedPackageStatus(boolean readStatus, long messageId) {
        // Only the read flag changes. Non-positive ids and unknown messages do nothing.
        if (messageId > 0) {
            MessageModel record = queryUniqueByMessageId(messageId);
            if (record != null) {
                record.setReadStatus(readStatus);
                updateUnique(record);
            }
        }
    }


    public static void ackRead(String orderNo) {
        // The order number is wrapped in wildcards, so any body containing it matches: "A1" also
        // matches a body containing "A12". Any % or _ inside orderNo also acts as a wildcard.
        String searchKey = "%" + orderNo + "%";  // 通配符，以便进行模糊查询
        // No BindId filter is applied, so matching rows of every account stored on the device are
        // marked read in one transaction.
        List<MessageModel> messageModels = App.getInstance().getDaoSession().getMessageModelDao().queryBuilder()
                .where(MessageModelDao.Properties.DataBody.like(searchKey)).list();
        if (messageModels == null || messageModels.isEmpty()) {
            return;
        }
        for (MessageModel model : messageModels) {
            model.setReadStatus(true);
        }
        App.getInstance().getDaoSession().getMessageModelDao().updateInTx(messageModels);
    }

    /**
     * Returns null, not an empty list, when either argument is empty. Results are limited to TEXT
     * rows of that account whose body contains the keyword.
     */
    public static List<MessageModel> queryMessageByKeyword(String keyword, String bindId) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(bindId)) {
            return null;
        }
        return App.getInstance().getDaoSession().getMessageModelDao().queryBuilder()
                .where(MessageModelDao.Properties.DataBody.like("%"+keyword+"%"))
                .where(MessageModelDao.Properties.BindId.eq(bindId))
                .where(MessageModelDao.Properties.DataType.eq("TEXT"))
                .list();
    }

    /**
     * Each where call is AND-ed, giving this account's CHAT_DATA rows still in SENDING state.
     */
    public static List<MessageModel> querySendingMessage(String userId) {
        return App.getInstance().getDaoSession().getMessageModelDao().queryBuilder()
                .where(MessageModelDao.Properties.Code.eq(Code.SENDING))
                .where(MessageModelDao.Properties.BindId.eq(userId))
                .where(MessageModelDao.Properties.Cmd.eq("CHAT_DATA"))
                .list();
    }
}

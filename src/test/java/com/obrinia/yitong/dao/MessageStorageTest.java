/*
 * Exercises the chat storage helpers directly on the app's database, with no server involved. It
 * covers rows of sent and received messages and the per-contact conversation rows built from them.
 * Before each test the logged-in user, with id "me", is put in LoginSp, and the queries pass "me"
 * as the owner. send stores an outgoing text and returns its local id, while received stores an
 * incoming text with a chosen server message id and expiry time. The tests then check
 * acknowledgement, recall, expiry and unread counting.
 */
package com.obrinia.yitong.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.Maps;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.dao.entity.MessageViewModel;
import com.obrinia.im.Code;
import com.obrinia.im.IMMessageBuilder;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.yitong.im.model.ModelCreate;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Storage rules of the chat jobs, on the app's own DB helpers (App's greenDAO session). */
@RunWith(RobolectricTestRunner.class)
public class MessageStorageTest {
    /**
     * One entity is reused as the sender of every outgoing message.
     */
    LoginEntity me = new LoginEntity();

    @Before
    public void login() {
        me.setId("me");
        me.setNickName("Me");
        LoginSp.putLoginEntity(me);
    }

    long send(String text, String to) {
        // insert returns the local id that an acknowledgement later names as ackId.
        return MessageModelDB.insert(IMMessageBuilder.buildLocalTextMessage(me, text, to, MsgSource.PERSONAL));
    }

    MessageModel received(String from, long messageId, long validTimes) {
        // Starts from a notify model and turns it into a plain text so it behaves as a received
        // message. A validTimes of 0 stands for no expiry, as the expiry test shows.
        MessageModel m = ModelCreate.createSingleNotifyMessageModel("hi", from);
        m.setDataType("TEXT");
        m.setMessageId(messageId);
        m.setValidTimes(validTimes);
        MessageModelDB.insert(m);
        return m;
    }

    @Test
    public void ackMarksTheSentRowByItsLocalId() {
        long ackId = send("hello", "bob");
        send("second", "bob");
        // Both messages count as still sending until acknowledged.
        assertEquals(2, MessageModelDB.querySendingMessage("me").size());

        IMContent ack = new IMContent();
        // The ack names the first message by its local id and carries the server id 501.
        ack.setAckId(ackId);
        ack.setMessageId(501L);
        ack.setDataBody("hello");
        MessageModelDB.updateMessageStatus(ack, Code.NORMAL, 9000L);

        MessageModel row = MessageModelDB.queryUniqueByMessageId(501);
        // The row found by server id 501 holds the first local id, so the ack updated that row
        // rather than adding one.
        assertEquals(ackId, (long) row.getLocalId());
        assertEquals(Code.NORMAL, row.getCode());
        assertEquals(9000L, row.getValidTimes());
        // Only the second message is still waiting, and the history still holds both rows.
        assertEquals(1, MessageModelDB.querySendingMessage("me").size());
        assertEquals(2, MessageModelDB.getImHistoryMessageList("me", "bob", 10, 0).size());
    }

    @Test
    public void recallMarksTheMessageAndRewritesThePreviewWithoutUnread() {
        received("bob", 77, 0);
        // The conversation row starts with one unread message.
        MessageViewModelDB.updateOrInsertMessageView("bob", "me", "hi", 1L, "", "Bob", "PERSONAL", true, 0);

        MessageModel recalled = MessageModelDB.updateRecall(77L);
        // The preview is rewritten to the recall notice, and the false flag leaves the unread
        // count at 0.
        MessageViewModelDB.updateContact("bob", "me", "消息已被撤回", 2L, false, recalled.getMsgSource());

        assertEquals(Code.RECALL, MessageModelDB.queryUniqueByMessageId(77).getCode());
        MessageViewModel view = MessageViewModelDB.queryOne("me", "bob");
        assertEquals("消息已被撤回", view.getLastMessage());
        assertEquals(0, view.getUnreadMsgNum());
        // An unknown server id yields null rather than a row.
        assertNull(MessageModelDB.updateRecall(78L));
    }

    @Test
    public void expiredMessagesAreDeletedButOwnOnesOnlyMarked() {
        // A time one second in the past counts as expired.
        long past = System.currentTimeMillis() - 1000;
        long own = send("mine", "bob");
        MessageModel mine = MessageModelDB.queryOne(own);
        mine.setValidTimes(past);
        // The own message's expiry is written onto its stored row.
        MessageModelDB.updateUnique(mine);
        received("bob", 1, past);
        // Message 2 expires a minute from now, and message 3 has no expiry.
        received("bob", 2, System.currentTimeMillis() + 60000);
        received("bob", 3, 0);

        // Two rows have expired: the own message and received message 1.
        assertEquals(2, MessageModelDB.findExpiredMessageThenDelete("me").size());

        // The own message is kept and marked RECALL_AUTO, while the received one is deleted
        // outright.
        assertEquals(Code.RECALL_AUTO, MessageModelDB.queryOne(own).getCode());
        assertNull(MessageModelDB.queryUniqueByMessageId(1));
        // The history keeps the own message and messages 2 and 3.
        assertEquals(3, MessageModelDB.getImHistoryMessageList("me", "bob", 10, 0).size());
        // marked rows are not found again
        assertTrue(MessageModelDB.findExpiredMessageThenDelete("me").isEmpty());
    }

    @Test
    public void conversationRowsCountUnreadOncePerContact() {
        // Three updates for the same contact still make only one conversation row.
        MessageViewModelDB.updateOrInsertMessageView("bob", "me", "a", 1L, "", "Bob", "PERSONAL", false, 0);
        MessageViewModelDB.updateOrInsertMessageView("bob", "me", "b", 2L, "", "Bob", "PERSONAL", false, 0);
        MessageViewModelDB.updateOrInsertMessageView("bob", "me", "c", 3L, "", "Bob", "PERSONAL", true, 0);
        // The row is stuck before the offline pull, so a later check can show that updates keep it
        // stuck.
        MessageViewModelDB.updateStick("bob", "me", true);

        // offline pull: the last message of the conversation, its length = number of messages
        MessageModel last = received("bob", 9, 0);
        last.setLength(3L);
        Map<String, MessageModel> map = Maps.newHashMap();
        map.put("bob", last);
        // A group notify message under g1 creates a second conversation row in the same call.
        map.put("g1", ModelCreate.createGroupNotifyMessageModel("joined", "g1", 1));
        MessageViewModelDB.updateOrInsert(map);

        MessageViewModel bob = MessageViewModelDB.queryOne("me", "bob");
        // The 5 is the pull's length of 3 added to the unread the earlier calls left, and the
        // preview shows the pulled message's text.
        assertEquals(5, bob.getUnreadMsgNum());
        assertEquals("hi", bob.getLastMessage());
        // A group row's user name is the fixed "群聊".
        assertEquals("群聊", MessageViewModelDB.queryOne("me", "g1", MsgSource.GROUP).getUserName());

        // a new preview of the same contact replaces the row but keeps it stuck
        MessageViewModelDB.insertOrReplace(ModelCreate.createMessageViewModel("PERSONAL", "bob", "sent", "", "Bob"));
        // There are still two rows, bob and g1, and bob stays stuck.
        assertEquals(2, MessageViewModelDB.queryList("me").size());
        assertEquals(1, MessageViewModelDB.queryOne("me", "bob").getIsStick());

        // This updateContact overload takes the unread count itself, 7, instead of a flag.
        MessageViewModelDB.updateContact("g1", "me", "x", 4L, 7, "GROUP");
        assertEquals(7, MessageViewModelDB.queryOne("me", "g1").getUnreadMsgNum());
        // clearUnRead resets the group row to 0. deleteByContactId then removes it, after which
        // queryOne returns null.
        MessageViewModelDB.clearUnRead("g1", "GROUP");
        assertEquals(0, MessageViewModelDB.queryOne("me", "g1").getUnreadMsgNum());
        MessageViewModelDB.deleteByContactId("me", "g1", "GROUP");
        assertNull(MessageViewModelDB.queryOne("me", "g1"));
    }
}

/*
 * Robolectric tests of what MainActivity's start-up jobs do against a live server. Other accounts
 * are logged in through TestAccounts and act over HTTP and a raw WebSocket client. Then the
 * activity is built and the tests poll the local database until the pulled data shows up. The
 * first test also logs this device out over the app's own socket and stops the screen before a
 * recall, then resumes it to see the recall applied. The second seeds expired and live messages
 * straight into the database and checks that only the expired ones go.
 */
package com.obrinia.yitong.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.dao.entity.MessageViewModel;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.yitong.MainActivity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.app.App;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.im.ChatJobsTest;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrinia.yitong.im.IMMessageResolver;
import com.obrinia.yitong.im.model.ModelCreate;
import com.zhangke.websocket.WebSocketHandler;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/** Pull what came while away (requests, personal and group messages, recalls); self-destructing messages expire. */
@RunWith(RobolectricTestRunner.class)
public class AccountBackgroundJobsTest {

    /** Another user's phone: sends CHAT_DATA with its token and keeps the server's replies. */
    static class Phone extends WebSocketClient {
        /**
         * Written by onMessage on the socket's thread while say() reads its size and last element
         * on the test thread, hence a copy-on-write list.
         */
        final List<String> frames = new CopyOnWriteArrayList<>();
        final LoginEntity user;

        Phone(LoginEntity user) throws Exception {
            super(URI.create(ChatJobsTest.WS));
            this.user = user;
            // Waits for the handshake so the first send goes over an open connection.
            connectBlocking();
        }

        /** Sends a text; returns the server's messageId from the ack. */
        long say(String receiver, MsgSource source, String text) throws InterruptedException {
            // The text is spliced into the JSON as is, so it must hold no quote or backslash.
            // nanoTime gives each send its own ackId.
            send("{\"cmd\":\"CHAT_DATA\",\"token\":\"" + user.getToken() + "\",\"sender\":{\"id\":\"" + user.getId()
                    + "\"},\"receiver\":\"" + receiver + "\",\"msgSource\":\"" + source + "\",\"userType\":1,\"createTime\":"
                    + System.currentTimeMillis() + ",\"content\":{\"dataType\":\"TEXT\",\"dataBody\":\"" + text
                    + "\",\"ackId\":" + System.nanoTime() + "}}");
            // Expects exactly one more frame than now and polls at most 100 times 20 ms, about 2
            // s, before reading the newest frame as the ack.
            int acks = frames.size() + 1;
            for (int i = 0; i < 100 && frames.size() < acks; i++) Thread.sleep(20);
            JsonObject ack = JsonParser.parseString(frames.get(frames.size() - 1)).getAsJsonObject();
            // Code 0 means the server accepted the message; the returned id is what recall() later
            // needs.
            assertEquals(0, ack.get("code").getAsInt());
            return ack.getAsJsonObject("content").get("messageId").getAsLong();
        }

        /**
         * Always sent as a PERSONAL recall, and no ack is awaited.
         */
        void recall(String receiver, long messageId) {
            send("{\"cmd\":\"RECALL_CHAT_DATA\",\"token\":\"" + user.getToken() + "\",\"receiver\":\"" + receiver
                    + "\",\"msgSource\":\"PERSONAL\",\"content\":{\"messageId\":" + messageId + "}}");
        }

        @Override public void onOpen(ServerHandshake h) { }
        @Override public void onMessage(String s) { frames.add(s); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception e) { }
    }

    @Test
    public void friendRequestAndMessagesSentWhileAwayArePulledOnStart() throws Exception {
        // Three fresh accounts: this device's user, a friend who will be accepted and a stranger
        // whose request stays pending.
        LoginEntity me = TestAccounts.login();
        LoginEntity friend = TestAccounts.login();
        LoginEntity stranger = TestAccounts.login();
        // The friend applies and me passes it, so the two become contacts before any message is
        // sent.
        HttpManager.accountApi().applyAddFriends(new MapParamsBuilder().put("contactId", me.getId()).get(), friend.getToken()).blockingFirst();
        HttpManager.accountApi().handleMyApplying(new MapParamsBuilder().put("contactId", friend.getId()).put("status", "PASS")
                .put("authority", 1).get(), me.getToken()).blockingFirst();
        // Left unanswered so the contacts tab has something to badge.
        HttpManager.accountApi().applyAddFriends(new MapParamsBuilder().put("contactId", me.getId()).get(), stranger.getToken()).blockingFirst();
        // The friend creates the group with me as its only other member; its id is the receiver of
        // the group text.
        String groupId = HttpManager.accountApi().createGroup(new MapParamsBuilder().put("membersIds", me.getId()).get(),
                friend.getToken()).blockingFirst().getResultData().getId();
        Phone phone = new Phone(friend);
        // Kept so the same message can be recalled later.
        long hello = phone.say(me.getId(), MsgSource.PERSONAL, "你好");
        phone.say(groupId, MsgSource.GROUP, "大家好");

        // The greedy pattern drops everything up to the last hyphen of the stored cellphone, and
        // logging in again makes me the user MainActivity starts with.
        TestAccounts.login(me.getCellphone().replaceAll(".*-", "")); // back on this phone
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // Two conversations are expected: one with the friend and one for the group.
        TestAccounts.idleUntil(() -> MessageViewModelDB.queryList(me.getId()).size() == 2, 8000);
        // Sorted so the order the pull writes them in doesn't matter; GROUP sorts before PERSONAL.
        assertEquals(List.of(MsgSource.GROUP.name(), MsgSource.PERSONAL.name()), MessageViewModelDB.queryList(me.getId()).stream()
                .map(MessageViewModel::getMsgSource).sorted().collect(Collectors.toList()));
        // Only rows bound to me count, since other accounts' rows may share the same table.
        List<String> bodies = App.getInstance().getDaoSession().getMessageModelDao().loadAll().stream()
                .filter(m -> me.getId().equals(m.getBindId())).map(MessageModel::getDataBody).collect(Collectors.toList());
        assertTrue(bodies.toString(), bodies.containsAll(List.of("你好", "大家好")));
        MessageViewModel chat = MessageViewModelDB.queryOne(me.getId(), friend.getId());
        // Only the personal text came from the friend, so that chat shows one unread.
        assertEquals(1, chat.getUnreadMsgNum());
        // the stranger's request badges the contacts tab
        assertTrue(TestAccounts.idleUntil(() -> badge(main.findViewById(R.id.navigationBar)) > 0, 5000));

        // away again (this phone's socket unregistered, app in background): the friend recalls
        WebSocketHandler.getDefault().send(IMMessageResolver.createWebReqMsgForLogout());
        Thread.sleep(500); // the server has the logout before the recall
        // Puts the activity in the background before the recall is sent.
        screen.pause().stop();
        phone.recall(me.getId(), hello);
        // Lets the recall reach the server while the screen stays stopped.
        Thread.sleep(3100);
        // Coming back to the foreground starts the pull again, which is where the recall is picked
        // up.
        screen.start().resume();
        // the message is marked, then its conversation, on the pull's thread
        assertTrue(TestAccounts.idleUntil(() -> MessageModelDB.queryUniqueByMessageId(hello).getCode() == -100
                && "消息已被撤回".equals(MessageViewModelDB.queryOne(me.getId(), friend.getId()).getLastMessage()), 8000));
        phone.close();
    }

    @Test
    public void expiredMessageIsDeletedAndConversationSaysSo() throws Exception {
        LoginEntity me = TestAccounts.login();
        // Received a minute ago with a validTimes already one second in the past, so it counts as
        // expired.
        MessageModel old = received("77", "阅后即焚", System.currentTimeMillis() - 60_000, System.currentTimeMillis() - 1000);
        // Conversation 77 ends with the expiring text and one unread.
        MessageViewModelDB.updateOrInsertMessageView("77", me.getId(), "阅后即焚", old.getMessageTime(), "", "Bob",
                MsgSource.PERSONAL.name(), false, 1);
        // in another chat an older message expires under a newer one that stays
        received("78", "阅后即焚", old.getMessageTime(), old.getValidTimes());
        // A validTimes of 0 keeps this one, and it is also the newest, so conversation 78 must
        // still show it.
        MessageModel newer = received("78", "还在", System.currentTimeMillis(), 0);
        MessageViewModelDB.updateOrInsertMessageView("78", me.getId(), "还在", newer.getMessageTime(), "", "Carl",
                MsgSource.PERSONAL.name(), false, 1);

        // Building the activity runs the expiry job; nothing else triggers it here.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestAccounts.idleUntil(() -> "消息已自动销毁".equals(MessageViewModelDB.queryOne(me.getId(), "77").getLastMessage()), 6000));
        // Destroying the only unread message also clears the unread count.
        assertEquals(0, MessageViewModelDB.queryOne(me.getId(), "77").getUnreadMsgNum());
        assertEquals("还在", MessageViewModelDB.queryOne(me.getId(), "78").getLastMessage());
        // The expired message in 78 was older and not the last one, so the count of 1 is left
        // untouched.
        assertEquals(1, MessageViewModelDB.queryOne(me.getId(), "78").getUnreadMsgNum());
        // Both expired rows are gone, the one in 77 and the one in 78.
        assertTrue(App.getInstance().getDaoSession().getMessageModelDao().loadAll().stream()
                .noneMatch(m -> "阅后即焚".equals(m.getDataBody())));
    }

    /** A text from another user to the logged-in one, stored as the app's own factory builds it. */
    static MessageModel received(String from, String text, long time, long validTimes) {
        // The factory sets sender and text; type, time and validTimes are then overwritten before
        // the row is inserted.
        MessageModel m = ModelCreate.createSingleNotifyMessageModel(text, from);
        m.setDataType("TEXT");
        m.setMessageTime(time);
        m.setValidTimes(validTimes);
        MessageModelDB.insert(m);
        return m;
    }

    /** The first red count shown in the tab bar. */
    static int badge(View v) {
        // Only a visible TextView whose text is all digits counts as a badge.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().matches("\\d+")) {
            return Integer.parseInt(((TextView) v).getText().toString());
        }
        // Depth-first over the children; a zero from one branch moves on to the next, and 0 comes
        // back if no positive count is found.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            int count = badge(((ViewGroup) v).getChildAt(i));
            if (count > 0) return count;
        }
        return 0;
    }
}

/*
 * Checks the conversation list on the main screen. A ChatJobsTest.Peer sends a personal message
 * and a group message, and the test waits until MessageViewModelDB holds them locally. It then
 * opens MainActivity, finds MessageFragment and taps each row, checking the ChatActivity intent
 * extras, the shown text and the cleared unread count. Finally it removes the user from the group
 * on the server and runs the fragment's group sync, which must set the local conversation's status
 * to 3.
 */
package com.obrinia.yitong.ui.fragment;

import static com.obrinia.yitong.TestAccounts.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MessageViewModel;
import com.obrinia.yitong.MainActivity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.im.ChatActivity;
import com.obrinia.yitong.im.ChatJobsTest;
import com.obrinia.yitong.shopping.ShopJobsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The conversation list (MessageFragment, MessageAdapter, GroupSyncFragment) opens the chats. */
@RunWith(RobolectricTestRunner.class)
public class ChatListJobsTest {
    /**
     * Assigned in the test; tearDown calls close on it, so it has to be set for tearDown to
     * complete.
     */
    ChatJobsTest.Peer peer;

    /**
     * Runs after each test, including one that fails.
     */
    @After
    public void tearDown() {
        ChatJobsTest.closeAll();
        peer.close();
    }

    /**
     * Linear search of the adapter data for the conversation with contactId; returns its position,
     * or -1 if absent, for example before the list has loaded.
     */
    static int row(MessageFragment f, String contactId) {
        for (int i = 0; i < f.mAdapter.getData().size(); i++) {
            if (contactId.equals(f.mAdapter.getData().get(i).getContactId())) return i;
        }
        return -1;
    }

    /** Taps the row and returns the chat it opened, already started. */
    static ChatActivity open(MainActivity main, MessageFragment f, String contactId, String source) {
        RecyclerView rv = f.requireView().findViewById(R.id.recyclerView);
        ShopJobsTest.layout(rv);
        // performClick returns true only when a click listener ran, so this proves the row's
        // parent view is wired; position -1 gives no holder and throws instead.
        assertTrue(rv.findViewHolderForAdapterPosition(row(f, contactId)).itemView.findViewById(R.id.parent).performClick());
        Intent chat = ChatJobsTest.next(main, ChatActivity.class);
        // The chat receives the contact id under "INT" and the source, "PERSONAL" or "GROUP",
        // under "STR2".
        assertEquals(contactId, chat.getStringExtra("INT"));
        assertEquals(source, chat.getStringExtra("STR2"));
        return ChatJobsTest.open(ChatActivity.class, chat);
    }

    /**
     * Scans only laid-out children for a tvMessage with exactly this text; children without
     * tvMessage are skipped, and rows off screen are never seen.
     */
    static boolean shows(ChatActivity chat, String text) {
        RecyclerView rv = chat.findViewById(R.id.recyclerView);
        ShopJobsTest.layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            android.widget.TextView t = rv.getChildAt(i).findViewById(R.id.tvMessage);
            if (t != null && text.equals(t.getText().toString())) return true;
        }
        return false;
    }

    @Test
    public void listShowsConversationsAndOpensThem() throws Exception {
        LoginEntity other = TestAccounts.login();
        LoginEntity me = TestAccounts.login();
        ChatJobsTest.online();
        peer = ChatJobsTest.contact(me, other);
        // other creates a group with me as the invited member, using other's token.
        GroupModel group = HttpManager.accountApi().createGroup(new MapParamsBuilder().put("membersIds", me.getId()).get(),
                other.getToken()).blockingFirst().getResultData();
        peer.chat(me.getId(), "PERSONAL", "TEXT", "晚上好", 0);
        peer.chat(group.getId(), "GROUP", "TEXT", "大家好", 0);
        // Waits until the local store has the group conversation with its last message, so the
        // list opened below has data to show.
        assertTrue(idleUntil(() -> {
            MessageViewModel g = MessageViewModelDB.queryOne(me.getId(), group.getId(), com.obrinia.im.entity.model.MsgSource.GROUP);
            return g != null && g.getLastMessage().contains("大家好");
        }, 8000));

        MainActivity main = ChatJobsTest.open(MainActivity.class, new Intent());
        MessageFragment list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) list = (MessageFragment) f;
        }
        MessageFragment f = list;
        // Both conversations must appear, and the personal one counts one unread message.
        assertTrue(idleUntil(() -> row(f, other.getId()) >= 0 && row(f, group.getId()) >= 0, 5000));
        assertEquals(1, f.mAdapter.getData().get(row(f, other.getId())).getUnreadMsgNum());

        ChatActivity personal = open(main, f, other.getId(), "PERSONAL");
        assertTrue(shows(personal, "晚上好"));
        // Opening the personal chat resets its unread count in the local store to 0.
        assertEquals(0, MessageViewModelDB.queryOne(me.getId(), other.getId()).getUnreadMsgNum());
        assertTrue(shows(open(main, f, group.getId(), "GROUP"), "大家好"));

        // the owner removes me; the list's group sync marks the conversation
        HttpManager.serviceApi().removeMembersFromGroup(new MapParamsBuilder().put("groupId", group.getId())
                .put("membersIds", me.getId()).get(), other.getToken()).blockingFirst();
        // Runs the group sync directly; the conversation of the removed member is expected to
        // reach status 3.
        f.groupSyncFragment.startSync();
        assertTrue(idleUntil(() -> MessageViewModelDB.queryOne(me.getId(), group.getId(), com.obrinia.im.entity.model.MsgSource.GROUP).getStatus() == 3, 5000));
    }
}

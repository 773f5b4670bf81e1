/*
 * Exercises the contact screens against the server and supplies shared helpers that GroupJobsTest
 * imports. friends() makes two accounts friends over the API, and syncContacts() copies the
 * logged-in user's contacts into the local database. rows, row, confirm and started count list
 * data, lay out rows, confirm dialogs and consume started intents. Each test builds a screen with
 * Robolectric, acts on it, then checks the started intent, the local database or the server's
 * records; the acting account is the one from the last TestAccounts.login or from
 * LoginSp.putLoginEntity.
 */
package com.obrinia.yitong.ui.activity.contact;

import static com.obrinia.yitong.AccountStartJobsTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.qr.activity.CaptureActivity;
import com.obrinia.yitong.MainActivity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.dao.ContactModelDB;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.im.model.ModelCreate;
import com.obrinia.yitong.im.ChatActivity;
import com.obrinia.yitong.ui.activity.timeline.UserTimeLineActivity;
import com.obrinia.yitong.ui.activity.ContactActivity;
import com.obrinia.yitong.ui.activity.chat.GroupListActivity;
import com.obrinia.yitong.widget.bean.SelectContactBean;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Contacts jobs against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {

    /** Two fresh users made friends on the server; the first one stays logged in. */
    public static LoginEntity[] friends() throws Exception {
        // b logs in first and a last, so a's session is the one left in place, and a is returned
        // first.
        LoginEntity b = TestAccounts.login();
        LoginEntity a = TestAccounts.login();
        // a sends the request with its own token; fromSource BY_CELLPHONE is what the friend's
        // profile later reports as the source.
        HttpManager.accountApi().applyAddFriends(new MapParamsBuilder().put("contactId", b.getId())
                .put("applyMsg", "hi").put("fromSource", "BY_CELLPHONE").put("authority", 1).get(), a.getToken()).blockingFirst();
        // b accepts with status PASS, using b's token and naming a as the contact.
        HttpManager.accountApi().handleMyApplying(new MapParamsBuilder().put("authority", 1)
                .put("status", "PASS").put("contactId", a.getId()).get(), b.getToken()).blockingFirst();
        return new LoginEntity[]{a, b};
    }

    /** The logged-in user's contacts stored locally, as the contacts tab does. */
    public static void syncContacts() {
        for (ContactModel c : HttpManager.accountApi().getMyAllContacts(LoginSp.getToken()).blockingFirst().getResultData()) {
            // Each row is tagged with the current user's id, which getContactModel takes as its
            // first argument.
            c.setBindId(LoginSp.getUserId());
            ContactModelDB.insertOrReplace(c);
        }
    }

    /** Data rows: a BaseQuickAdapter counts its empty view as an item while the data is on its way. */
    public static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // Worked case: a BaseQuickAdapter with no data yet but an empty view reports getItemCount
        // 1, while this returns 0; other adapters use getItemCount, and no adapter gives 0.
        return adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getData().size()
                : adapter == null ? 0 : adapter.getItemCount();
    }

    public static View row(RecyclerView list, int i) {
        // A list in a test is never laid out by a window, so this measures it and lays it out in a
        // 1000×2000 box to create child views.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Child index equals adapter position only while the list is scrolled to the top; past the
        // last laid-out child this returns null.
        return list.getChildAt(i);
    }

    public static void confirm() {
        // Clicks btnConfirm on the most recently shown dialog, so it must run after the action
        // that opens the confirm dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnConfirm).performClick();
    }

    /** The class of the next screen the activity started (null when none), without waiting. */
    public static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start,
        // and a click that started nothing gives null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void addContactHubOpensSearchAndScanResultOpensProfile() throws Exception {
        // The first login is the stranger; the second becomes the acting user.
        LoginEntity other = TestAccounts.login();
        TestAccounts.login();
        // Camera permission is granted so the scan row can go straight to the capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionKeys.PERMISSIONS_CAMERA);
        AddContactActivity activity = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        activity.findViewById(R.id.tempSearch).performClick();
        assertEquals(ContactSearchActivity.class.getName(), started(activity));
        Thread.sleep(450); // clickable() lets one click through per 400 ms
        activity.findViewById(R.id.layScan).performClick();
        // Unlike started(), this waits up to 2 s for the capture screen to start.
        Intent scan = nextStarted(activity, 2000);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // A scanned add-friend payload carrying the other user's id; the screen responds by
        // opening that user's profile.
        Intent result = new Intent().putExtra("qr_scan_result", "{\"identify\":\"funChat\",\"operation\":\"addFriend\",\"userId\":\"" + other.getId() + "\"}");
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, result);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        // The profile gets the user id under "LONG" and the source BY_SCAN_QRCODE under "STR2".
        assertEquals(other.getId(), profile.getStringExtra("LONG"));
        assertEquals("BY_SCAN_QRCODE", profile.getStringExtra("STR2"));
    }

    /** Searches the server the way the search screen does and taps the one row found. */
    static Intent searchAndOpen(String keyword) throws Exception {
        ContactSearchActivity activity = Robolectric.buildActivity(ContactSearchActivity.class).setup().get();
        EditText et = activity.findViewById(R.id.etContent);
        et.setText(keyword);
        // Sends the IME search action, as the keyboard's search key would, to start the server
        // search.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for exactly one result row.
        assertTrue(TestAccounts.idleUntil(() -> rows(list) == 1, 5000));
        TestAccounts.idleUntil(() -> false, 450); // the screen takes one tap in 400 ms
        // row() lays the list out first so position 0 has a view to click.
        row(list, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactInfoActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void searchFindsUserByPhoneOrAccountIdAndOpensProfile() throws Exception {
        LoginEntity other = TestAccounts.login();
        TestAccounts.login();
        // The stored cellphone carries an "86-" prefix, so a value such as "86-123" becomes "123",
        // the bare number a user would type.
        Intent profile = searchAndOpen(other.getCellphone().replace("86-", ""));
        assertEquals(other.getId(), profile.getStringExtra("LONG"));
        assertEquals("BY_CELLPHONE", profile.getStringExtra("STR2"));
        // Searching by user name gives the source BY_USERNAME instead.
        assertEquals("BY_USERNAME", searchAndOpen(other.getUserName()).getStringExtra("STR2"));
    }

    @Test
    public void profileOfStrangerSendsFriendRequest() throws Exception {
        LoginEntity other = TestAccounts.login();
        TestAccounts.login();
        Intent intent = new Intent().putExtra("LONG", other.getId()).putExtra("STR2", "BY_CELLPHONE");
        ContactInfoActivity activity = Robolectric.buildActivity(ContactInfoActivity.class, intent).setup().get();
        View add = activity.findViewById(R.id.evAddFriends);
        // The add button shows only after the profile has loaded.
        assertTrue(TestAccounts.idleUntil(() -> add.getVisibility() == View.VISIBLE, 5000));
        add.performClick();
        // Sending the request leads back to MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted(activity, 5000).getComponent().getClassName());
        // The other user's list of pending requests then holds exactly one entry.
        assertEquals(1, HttpManager.serviceApi().getUserNewFriendsApplyList(other.getToken()).blockingFirst().getResultData().size());
    }

    @Test
    public void profileOfFriendShowsSourceAndOpensChatAndAlbum() throws Exception {
        LoginEntity[] ab = friends();
        ContactInfoActivity activity = Robolectric.buildActivity(ContactInfoActivity.class,
                new Intent().putExtra("LONG", ab[1].getId())).setup().get();
        View chat = activity.findViewById(R.id.evSendMessage);
        TextView source = activity.findViewById(R.id.tvSource);
        // The source label comes from the BY_CELLPHONE request made in friends(); up to 10 s is
        // allowed for the profile to load.
        assertTrue(TestAccounts.idleUntil(() -> "通过搜索手机号添加".contentEquals(source.getText()), 10000));
        assertEquals(View.VISIBLE, chat.getVisibility());
        chat.performClick();
        // started() does not wait, so the chat start must already be recorded when performClick
        // returns.
        assertEquals(ChatActivity.class.getName(), started(activity));
        activity.findViewById(R.id.layTimeLine).performClick();
        assertEquals(UserTimeLineActivity.class.getName(), started(activity));
    }

    @Test
    public void newFriendRequestIsAccepted() throws Exception {
        LoginEntity me = TestAccounts.login();
        LoginEntity asker = TestAccounts.login();
        HttpManager.accountApi().applyAddFriends(new MapParamsBuilder().put("contactId", me.getId())
                .put("applyMsg", "hi").put("fromSource", "BY_CELLPHONE").put("authority", 1).get(), asker.getToken()).blockingFirst();
        // The asker logged in last, so LoginSp is switched to me in order to see the incoming
        // request.
        LoginSp.putLoginEntity(me);
        NewContactActivity activity = Robolectric.buildActivity(NewContactActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(TestAccounts.idleUntil(() -> rows(list) == 1, 5000));
        // The accept button sits inside the row, so it is clicked through the laid-out row view.
        row(list, 0).findViewById(R.id.btnAccept).performClick();
        // the first pinyin lookup (first letter) takes seconds here
        assertTrue(TestAccounts.idleUntil(() -> ContactModelDB.getContactModel(me.getId(), asker.getId()) != null, 20000));
        // The server then lists exactly one contact for me.
        assertEquals(1, HttpManager.accountApi().getMyAllContacts(me.getToken()).blockingFirst().getResultData().size());
    }

    @Test
    public void contactSettingsDeleteTheContact() throws Exception {
        LoginEntity[] ab = friends();
        // The contact has to exist locally, both for the settings screen and so that the later
        // null check proves the deletion.
        syncContacts();
        Intent intent = new Intent().putExtra("STR", ab[1].getId());
        ContactInfoSetActivity activity = Robolectric.buildActivity(ContactInfoSetActivity.class, intent).setup().get();
        activity.findViewById(R.id.btnDelete).performClick();
        // The deletion runs only after the confirm dialog.
        confirm();
        assertEquals(MainActivity.class.getName(), nextStarted(activity, 5000).getComponent().getClassName());
        // The local row for owner and friend is gone, as well as the server's contact.
        assertNull(ContactModelDB.getContactModel(ab[0].getId(), ab[1].getId()));
        assertTrue(HttpManager.accountApi().getMyAllContacts(ab[0].getToken()).blockingFirst().getResultData().isEmpty());
    }

    @Test
    public void remarkIsEditedAndSaved() throws Exception {
        LoginEntity[] ab = friends();
        syncContacts();
        Intent intent = new Intent().putExtra("STR", ab[1].getId());
        ContactInfoSetActivity activity = Robolectric.buildActivity(ContactInfoSetActivity.class, intent).setup().get();
        activity.findViewById(R.id.layRemark).performClick();
        // The remark editor is never run; its result is supplied with the new remark under "STR".
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("STR", "Bobby"));
        // Waits for the local record first, then checks the label and the server copy.
        assertTrue(TestAccounts.idleUntil(() -> "Bobby".equals(ContactModelDB.getContactModel(ab[0].getId(), ab[1].getId()).getRemark()), 5000));
        assertEquals("Bobby", ((TextView) activity.findViewById(R.id.tvRemark)).getText().toString());
        assertEquals("Bobby", HttpManager.accountApi().getMyAllContacts(ab[0].getToken()).blockingFirst().getResultData().get(0).getRemark());
    }

    @Test
    public void localSearchFindsContactsGroupsAndChatHistory() throws Exception {
        LoginEntity[] ab = friends();
        syncContacts();
        // A group with the friend, renamed below so that its name contains the search word.
        String groupId = HttpManager.accountApi().createGroup(new MapParamsBuilder().put("membersIds", ab[1].getId()).get(),
                ab[0].getToken()).blockingFirst().getResultData().getId();
        HttpManager.serviceApi().renameGroup(new MapParamsBuilder().put("groupId", groupId).put("groupName", "lunch club").get(),
                ab[0].getToken()).blockingFirst();
        // A chat message from the friend that also contains the word.
        MessageModel message = ModelCreate.createSingleNotifyMessageModel("lunch at noon?", ab[1].getId());
        message.setDataType("TEXT");
        MessageModelDB.insert(message);

        LocalSearchActivity activity = Robolectric.buildActivity(LocalSearchActivity.class).setup().get();
        // A condition that never holds makes this a plain 1 s wait while contacts and groups load.
        TestAccounts.idleUntil(() -> false, 1000); // contacts and groups load
        EditText et = activity.findViewById(R.id.etContent);
        // The rows are checked with no wait after setText, so the search must run from the text
        // change on the main thread.
        et.setText("lunch");
        assertEquals(1, rows(activity.findViewById(R.id.recyclerViewGroup)));
        assertEquals(1, rows(activity.findViewById(R.id.recyclerViewMessage)));
        row(activity.findViewById(R.id.recyclerViewMessage), 0).performClick();
        // A message row opens the chat with the peer's id as a string extra under "INT".
        assertEquals(ab[1].getId(), shadowOf(activity).getNextStartedActivity().getStringExtra("INT"));

        // Searching for the friend's nickname fills the personal list.
        et.setText(ab[1].getNickName());
        RecyclerView list = activity.findViewById(R.id.recyclerViewPersonal);
        assertEquals(1, rows(list));
        row(list, 0).performClick();
        // A contact row opens the profile with the id under "LONG".
        assertEquals(ab[1].getId(), shadowOf(activity).getNextStartedActivity().getStringExtra("LONG"));
    }

    @Test
    public void pickerReturnsTheTickedContact() throws Exception {
        LoginEntity[] ab = friends();
        syncContacts();
        // LIST and LIST1 are JSON arrays of ids that the picker echoes back, so "[\"901\"]"
        // returns as the unable list ["901"] and "[\"902\"]" as the fix list.
        Intent intent = new Intent().putExtra("STR", "选择联系人").putExtra("STR2", "完成")
                .putExtra("LIST", "[\"901\"]").putExtra("LIST1", "[\"902\"]");
        SelectContactActivity activity = Robolectric.buildActivity(SelectContactActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The friend is the only contact, so one row is expected.
        assertTrue(TestAccounts.idleUntil(() -> rows(list) == 1, 5000));
        row(list, 0).findViewById(R.id.checkbox).performClick();
        // The action button sets the picker's result intent from the ticked contacts.
        activity.findViewById(R.id.btnAction).performClick();
        Intent data = shadowOf(activity).getResultIntent();
        // analysisResult parses the result intent into a SelectContactBean using the given Gson.
        SelectContactBean bean = SelectContactActivity.analysisResult(data, new Gson());
        assertEquals(ab[1].getId(), bean.getSelectedList().get(0).getContactId());
        assertEquals(List.of("901"), bean.getUnableList());
        assertEquals(List.of("902"), bean.getFixList());
    }

    @Test
    public void contactsTabListsFriendsAndOpensNewFriendsAndGroups() throws Exception {
        LoginEntity[] ab = friends();
        // There is no syncContacts here: the tab fetches the friend itself and stores it locally,
        // which the check after the wait confirms.
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertTrue(TestAccounts.idleUntil(() -> rows(list) == 1, 5000));
        assertNotNull(ContactModelDB.getContactModel(ab[0].getId(), ab[1].getId()));
        row(list, 0).performClick();
        // Tapping the friend's row opens the profile with the id under "LONG".
        assertEquals(ab[1].getId(), shadowOf(activity).getNextStartedActivity().getStringExtra("LONG"));
        activity.findViewById(R.id.layNewContact).performClick();
        // started() consumes each intent, so the next check sees only the group list start.
        assertEquals(NewContactActivity.class.getName(), started(activity));
        Thread.sleep(350); // the fragment's clickable() lets one click through per 300 ms
        activity.findViewById(R.id.layGroup).performClick();
        assertEquals(GroupListActivity.class.getName(), started(activity));
    }
}

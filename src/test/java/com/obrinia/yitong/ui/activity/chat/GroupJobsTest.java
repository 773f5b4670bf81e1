/*
 * Exercises the chat and group settings screens against the server through HttpManager, building
 * each activity with Robolectric and then checking both the screen and the server's record. The
 * static helpers create a group as its first user, read a group back using whatever token LoginSp
 * holds at that moment, and read a TextView's text. A test that switches LoginSp to the second
 * user must switch it back before calling info. Picker dialogs are driven through
 * ShadowDialog.getLatestDialog, and results from child screens are fed back with receiveResult.
 */
package com.obrinia.yitong.ui.activity.chat;

import static com.obrinia.yitong.AccountStartJobsTest.nextStarted;
import static com.obrinia.yitong.ui.activity.contact.ContactJobsTest.confirm;
import static com.obrinia.yitong.ui.activity.contact.ContactJobsTest.row;
import static com.obrinia.yitong.ui.activity.mine.MineJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.lib.WheelView;
import com.blankj.utilcode.util.PathUtils;
import com.google.gson.Gson;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.qr.utils.QRCodeParseUtils;
import com.obrinia.yitong.MainActivity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.im.ChatActivity;
import com.obrinia.yitong.im.model.ModelCreate;
import com.obrinia.yitong.ui.activity.contact.ContactJobsTest;
import com.obrinia.yitong.ui.activity.contact.SelectContactActivity;
import com.obrinia.yitong.widget.bean.SelectContactBean;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Chat and group settings jobs against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    /** A group of two friends made by the first, who stays logged in. */
    static GroupModel group(LoginEntity[] ab) {
        // The caller's token makes the first user the creator, while membersIds names only the
        // second; blockingFirst waits for the reply, so the group exists when this returns.
        return HttpManager.accountApi().createGroup(new MapParamsBuilder().put("membersIds", ab[1].getId()).get(),
                ab[0].getToken()).blockingFirst().getResultData();
    }

    /**
     * Uses LoginSp's current token rather than a fixed account, so the answer depends on who is
     * logged in when this is called.
     */
    static GroupModel info(String groupId) {
        return HttpManager.serviceApi().getGroupInfo(new MapParamsBuilder().put("groupId", groupId).get(),
                LoginSp.getToken()).blockingFirst().getResultData();
    }

    /**
     * Throws a ClassCastException if the id does not belong to a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void singleChatSettingsPinClearAndTimer() throws Exception {
        LoginEntity[] ab = ContactJobsTest.friends();
        // Stores the friend locally so the settings screen can find the contact.
        ContactJobsTest.syncContacts();
        String other = ab[1].getId();
        // Seeds a conversation row and one message "hi" so that pinning, muting and clearing have
        // something to act on.
        MessageViewModelDB.insertOrReplace(ModelCreate.createMessageViewModel(MsgSource.PERSONAL.name(), other, "hi", "", "B"));
        MessageModelDB.insert(ModelCreate.createSingleNotifyMessageModel("hi", other));
        SingleChatSettingActivity activity = Robolectric.buildActivity(SingleChatSettingActivity.class,
                new Intent().putExtra("STR", other)).setup().get();
        // The timer label reaching "已关闭" marks the screen as loaded before any switch is flipped.
        assertTrue(TestAccounts.idleUntil(() -> "已关闭".equals(text(activity, R.id.tvValidTime)), 5000));

        ((SwitchButton) activity.findViewById(R.id.sbStick)).toggle();
        ((SwitchButton) activity.findViewById(R.id.sbShield)).toggle();
        // queryOne takes the owner's id first and the peer's id second; both flags must be 1 in
        // the same poll.
        assertTrue(TestAccounts.idleUntil(() -> MessageViewModelDB.queryOne(ab[0].getId(), other).getIsStick() == 1
                && MessageViewModelDB.queryOne(ab[0].getId(), other).getIsMute() == 1, 5000));

        activity.findViewById(R.id.layClearMessageRecord).performClick();
        confirm();
        // The clear runs only after the confirm dialog's button is clicked; the keyword search
        // then finds no "hi" for the owner.
        assertTrue(MessageModelDB.queryMessageByKeyword("hi", ab[0].getId()).isEmpty());

        click(activity.findViewById(R.id.layDestroyMessage));
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheelView)).setCurrentItem(2);
        // Wheel index 2 must produce the "10分钟" label; the member test below pairs index 4 with
        // "1小时".
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        assertTrue(TestAccounts.idleUntil(() -> "10分钟".equals(text(activity, R.id.tvValidTime)), 5000));
    }

    @Test
    public void ownerRenamesAnnouncesMutesAndDissolves() throws Exception {
        GroupModel group = group(ContactJobsTest.friends());
        GroupChatSettingActivity activity = Robolectric.buildActivity(GroupChatSettingActivity.class,
                new Intent().putExtra("STR", group.getId())).setup().get();
        // Both rows show until the group loads; then the owner's leave row goes.
        assertTrue(TestAccounts.idleUntil(() -> activity.findViewById(R.id.layDeleteAndExist).getVisibility() == View.GONE, 5000));
        // Only the owner sees the dissolve row.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layDissolve).getVisibility());

        activity.findViewById(R.id.layGroupName).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // The rename screen is never run; its result carries the new name under "STR", as a save
        // would.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("STR", "Team"));
        assertTrue(TestAccounts.idleUntil(() -> "Team".equals(text(activity, R.id.tvGroupName)), 5000));
        // The server copy is checked as well as the label, so a rename shown only on screen would
        // fail.
        assertEquals("Team", info(group.getId()).getGroupName());

        click(activity.findViewById(R.id.layAnnouncement));
        Intent announce = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupAnnouncementEditActivity.class.getName(), announce.getComponent().getClassName());
        // Unlike the rename, the announcement editor is built from the captured intent and run for
        // real.
        GroupAnnouncementEditActivity edit2 = Robolectric.buildActivity(GroupAnnouncementEditActivity.class, announce).setup().get();
        ((EditText) edit2.findViewById(R.id.etText)).setText("Meet at 9");
        edit2.findViewById(R.id.btnAction).performClick();
        // The editor finishes only after saving, so waiting on isFinishing makes the server read
        // come after the write.
        assertTrue(TestAccounts.idleUntil(edit2::isFinishing, 5000));
        assertEquals("Meet at 9", info(group.getId()).getNotify());

        ((SwitchButton) activity.findViewById(R.id.sbShield)).toggle();
        // Polls the server until the first member in its list has the no-disturb flag set.
        assertTrue(TestAccounts.idleUntil(() -> info(group.getId()).getMembers().get(0).getIssNoDisturb(), 5000));

        click(activity.findViewById(R.id.layDissolve));
        confirm();
        // Dissolving sends the owner back to MainActivity, and nextStarted allows up to 5 s for
        // that.
        assertEquals(MainActivity.class.getName(), nextStarted(activity, 5000).getComponent().getClassName());
        // The owner's group list is then empty, so the group is gone on the server and not just
        // hidden.
        assertTrue(HttpManager.accountApi().getGroupList(LoginSp.getToken()).blockingFirst().getResultData().isEmpty());
    }

    @Test
    public void ownerRemovesAndAddsMembers() throws Exception {
        LoginEntity[] ab = ContactJobsTest.friends();
        GroupModel group = group(ab);
        GroupChatSettingActivity activity = Robolectric.buildActivity(GroupChatSettingActivity.class,
                new Intent().putExtra("STR", group.getId())).setup().get();
        RecyclerView members = activity.findViewById(R.id.memberListView);
        assertTrue(TestAccounts.idleUntil(() -> members.getAdapter().getItemCount() == 4, 5000)); // 2 + add + delete

        // With two members plus the add and delete tiles, position 3 is the delete tile, which
        // opens the contact picker for a result.
        row(members, 3).performClick();
        // The started-for-result record supplies the exact intent that receiveResult has to match.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectContactActivity.class.getName(), pick.getComponent().getClassName());
        ContactModel b = new ContactModel();
        b.setContactId(ab[1].getId());
        SelectContactBean chosen = new SelectContactBean();
        chosen.setSelectedList(Collections.singletonList(b));
        // The picker's reply is built by hand: a SelectContactBean naming the second user,
        // serialized to JSON under "Select_Contact_Result".
        Intent result = new Intent().putExtra("Select_Contact_Result", new Gson().toJson(chosen));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        // Removing one member leaves 1 member plus 2 tiles, so 3 items, and the server then lists
        // one member.
        assertTrue(TestAccounts.idleUntil(() -> members.getAdapter().getItemCount() == 3, 5000));
        assertEquals(1, info(group.getId()).getMembers().size());

        // With one member the tiles shift left, so position 1 is now the add tile; replaying the
        // same result adds the second user back and the count returns to 4.
        row(members, 1).performClick();
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        assertTrue(TestAccounts.idleUntil(() -> members.getAdapter().getItemCount() == 4, 5000));
    }

    @Test
    public void memberReadsAnnouncementSetsTimerAndLeaves() throws Exception {
        LoginEntity[] ab = ContactJobsTest.friends();
        GroupModel group = group(ab);
        // The owner sets the announcement directly over the API before the member opens the
        // screen.
        HttpManager.serviceApi().setGroupAnnouncement(new MapParamsBuilder().put("groupId", group.getId())
                .put("notify", "No spam").get(), ab[0].getToken()).blockingFirst();
        // From here LoginSp holds the member, so both the screen and info() act as the second
        // user.
        LoginSp.putLoginEntity(ab[1]);
        GroupChatSettingActivity activity = Robolectric.buildActivity(GroupChatSettingActivity.class,
                new Intent().putExtra("STR", group.getId())).setup().get();
        View leave = activity.findViewById(R.id.layDeleteAndExist);
        // For a member, the dissolve row goes once the group loads and the leave row stays.
        assertTrue(TestAccounts.idleUntil(() -> activity.findViewById(R.id.layDissolve).getVisibility() == View.GONE, 5000));
        assertEquals(View.VISIBLE, leave.getVisibility());

        activity.findViewById(R.id.layAnnouncement).performClick();
        GroupAnnouncementActivity notice = Robolectric.buildActivity(GroupAnnouncementActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("No spam", text(notice, R.id.tvContent));
        click(activity.findViewById(R.id.layDestroyMessage));
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheelView)).setCurrentItem(4);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        // Wheel index 4 yields the "1小时" label.
        assertTrue(TestAccounts.idleUntil(() -> "1小时".equals(text(activity, R.id.tvValidTime)), 5000));
        click(leave);
        confirm();
        // Leaving starts another screen, and waiting for it makes the server check come after the
        // leave.
        nextStarted(activity, 5000);
        // Switches back to the owner before calling info(), whose token comes from LoginSp.
        LoginSp.putLoginEntity(ab[0]);
        assertEquals(1, info(group.getId()).getMembers().size());
    }

    /**
     * Native graphics mode draws real pixels, which both the bitmap size check and the zxing
     * decode of the saved file rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupQrCardIsSavedAndDecodesToTheJoinPayload() throws Exception {
        GroupModel group = group(ContactJobsTest.friends());
        GroupQrActivity activity = Robolectric.buildActivity(GroupQrActivity.class,
                new Intent().putExtra("STR", group.getId())).setup().get();
        ImageView qr = activity.findViewById(R.id.ivQr);
        assertTrue(TestAccounts.idleUntil(() -> {
            // Each poll moves the main looper forward by 300 ms so delayed work that draws the
            // code can run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            return qr.getDrawable() instanceof BitmapDrawable // the layout's placeholder is small
                    && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() >= 600;
        }, 10000));
        // Storage permissions are granted up front so the save does not stop at a permission
        // request.
        shadowOf(activity.getApplication()).grantPermissions(PermissionKeys.PERMISSIONS_IO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // else it writes under "/"
        activity.findViewById(R.id.evMore).performClick();
        ArrayList<View> save = new ArrayList<>();
        // The save entry is found by its label "保存到相册" in the menu dialog's view tree, and get(0)
        // takes the first match.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(save, "保存到相册", View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        File dir = new File(PathUtils.getExternalStoragePath() + "/YiTong/");
        // The file shows before the io thread has finished writing it.
        com.google.zxing.Result[] read = new com.google.zxing.Result[1];
        // read is a one-slot array because a lambda cannot assign a local; polling goes on until
        // exactly one file exists and it decodes.
        assertTrue(TestAccounts.idleUntil(() -> dir.list() != null && dir.list().length == 1
                && (read[0] = QRCodeParseUtils.syncDecodeQRCode(dir.listFiles()[0].getPath())) != null, 5000));
        String payload = read[0].getText();
        // The payload itself is the assertion message, so a failure prints what was decoded.
        assertTrue(payload, payload.contains("\"joinGroup\"") && payload.contains(group.getId()));
    }

    @Test
    public void groupListOpensTheGroupChat() throws Exception {
        GroupModel group = group(ContactJobsTest.friends());
        GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Both checks must hold in the same poll; one counted item is not enough on its own.
        assertTrue(TestAccounts.idleUntil(() -> list.getAdapter().getItemCount() == 1
                && list.getAdapter().getItemViewType(0) != 0x10000555, 5000));
        // row() lays the list out first, since child views exist only after layout.
        row(list, 0).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // Tapping a group row opens the chat screen.
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}

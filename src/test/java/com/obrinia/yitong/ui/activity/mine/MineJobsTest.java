/*
 * Runs the Mine tab's jobs as a user would, on real activities under Robolectric backed by the
 * stub server. It covers the account card and plus menu, group creation, profile edits, the QR
 * card, the privacy switch, favorites, the About page, logout and account deletion. The public
 * static helpers are shared with the wallet tests: they click past the screens' double-click
 * guard, find clickable views by text, drain the started-activity queue for a wanted screen and
 * open it with its real intent, and hand finished screens' results back to their callers. Server
 * state is prepared and checked directly through HttpManager with each account's token, while the
 * app's local session is read through LoginSp.
 */
package com.obrinia.yitong.ui.activity.mine;

import static com.obrinia.yitong.TestAccounts.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.common.edittext.EditTextActivity;
import com.obrinia.im.IMMessageBuilder;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.qr.activity.CaptureActivity;
import com.obrinia.yitong.MainActivity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.im.ChatActivity;
import com.obrinia.yitong.im.IMMessageResolver;
import com.obrinia.yitong.ui.activity.account.AgreementActivity;
import com.obrinia.yitong.ui.activity.account.LoginPrepareActivity;
import com.obrinia.yitong.ui.activity.contact.AddContactActivity;
import com.obrinia.yitong.ui.activity.contact.SelectContactActivity;
import com.obrinia.yitong.ui.fragment.MineFragment;
import com.suke.widget.SwitchButton;
import com.zhangke.websocket.WebSocketHandler;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the Mine tab, run as a user runs them against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    // ---------------------------------------------------------------- helpers (driving the screens)

    /** Waits out the screens' double-click guard (400 ms), then clicks. */
    public static void click(View v) throws InterruptedException {
        // Waits 50 ms beyond the 400 ms guard, so back-to-back clicks in one test are not taken
        // for a double click.
        Thread.sleep(450);
        v.performClick();
        // The condition is always true and the time budget is zero, so the call is made only for
        // its idling, letting work posted by the click run before the test goes on. Its result is
        // ignored.
        idleUntil(() -> true, 0);
    }

    /** The clickable view (a row, a button, the text itself) that holds the text. */
    public static View findText(View root, String text) {
        // On an exact text match, this climbs from the TextView through its View ancestors and
        // returns the first clickable one, which may be the TextView itself. The climb stops at a
        // parent that is not a View, such as the window root.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) return v;
            }
        }
        // Children are searched depth-first in order, so when a label appears twice, the earliest
        // one in layout order is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = findText(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    public static void clickText(View root, String text) throws InterruptedException {
        View v = findText(root, text);
        // Fails with the missing text as its message instead of a NullPointerException inside
        // click.
        assertNotNull(text, v);
        click(v);
    }

    public static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and it must still be showing. Its decor view is the root
        // that findText and clickText search.
        assertTrue(d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** The next activity started (skipping others) of that class. */
    public static Intent started(Class<?> cls) throws InterruptedException {
        // A one-element array lets the lambda hand the matching intent back out.
        Intent[] hit = new Intent[1];
        // Waits up to 8000 ms, and on failure reports the class's simple name.
        assertTrue(cls.getSimpleName(), idleUntil(() -> {
            Intent i;
            // Each poll pops started intents off the application's queue until one names cls as
            // its component. Intents for other classes, and those with no component, are dropped
            // for good. A later call therefore cannot find a screen that was started before the
            // one asked for here.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        }, 8000));
        return hit[0];
    }

    public static <T extends Activity> T open(Class<T> cls) throws InterruptedException {
        // Builds the screen from the very intent the app started, so its extras reach it. Like
        // started, it consumes the queue up to that intent.
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    /** Hands the finished screen's result back to the screen that asked for it. */
    public static void returnResult(Activity to, Intent request, Activity finished) {
        // The finished screen must have called finish. Its result code and data reach to through
        // the request intent, which Robolectric matches to find the request code the app used when
        // it started that screen.
        assertTrue(finished.isFinishing());
        shadowOf(to).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Ticks the one contact on the picker that host started, and hands the choice back. */
    public static void pickTheOnlyContact(Activity host) throws InterruptedException {
        // Takes the next started SelectContactActivity, dropping any screens started before it.
        pickTheOnlyContact(host, started(SelectContactActivity.class));
    }

    /** The same, on the picker of that request (already taken from the started screens). */
    public static void pickTheOnlyContact(Activity host, Intent request) throws InterruptedException {
        SelectContactActivity select = Robolectric.buildActivity(SelectContactActivity.class, request).setup().get();
        View contacts = select.findViewById(R.id.recyclerView);
        // Exactly one row must load within 8000 ms. Row 0's checkbox is then ticked and the action
        // button confirms the choice.
        assertTrue(idleUntil(() -> count(contacts) == 1, 8000));
        click(row(contacts, 0).itemView.findViewById(R.id.checkbox));
        click(select.findViewById(R.id.btnAction));
        returnResult(host, request, select);
    }

    /** The latest toast's text (the app's toasts carry it in their own view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns the shadow's text whenever it has one, and also when no toast has been shown.
        // Only a toast without such text falls back to the first non-empty TextView in its custom
        // view, or gives null when it has no view.
        if (t == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return t.getView() == null ? null : firstText(t.getView());
    }

    static String firstText(View v) {
        // Parent before children, depth-first: the first TextView with non-empty text wins, and
        // null comes back when there is none.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String s = firstText(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    public static RecyclerView.ViewHolder row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // Without an explicit measure and layout the list may not have bound any rows. Forcing 720
        // by 1280 pixels binds the rows that fit, and a position outside them still gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Rows of data in the list (not the empty view or footer). */
    public static int count(View list) {
        RecyclerView.Adapter<?> a = ((RecyclerView) list).getAdapter();
        // Counts the adapter's data list, so header, footer and empty views are left out. A
        // missing adapter counts as 0, and an adapter that is not a BaseQuickAdapter throws
        // ClassCastException.
        return a == null ? 0 : ((BaseQuickAdapter<?, ?>) a).getData().size();
    }

    /** a asks b for friendship and b accepts (server side). */
    public static void befriend(LoginEntity a, LoginEntity b) {
        // a applies with fixed request fields, and the server's result message shows whether the
        // two are already friends.
        String msg = HttpManager.accountApi().applyAddFriends(new MapParamsBuilder().put("contactId", b.getId())
                .put("applyMsg", "申请添加好友").put("fromSource", "BY_USERNAME").put("authority", 1).get(), a.getToken())
                .blockingFirst().getResultData();
        // Any other answer leaves a pending application, which b approves with PASS under its own
        // token. The approval must succeed.
        if (!"已添加为好友".equals(msg)) {
            assertTrue(HttpManager.accountApi().handleMyApplying(new MapParamsBuilder().put("authority", 1)
                    .put("status", "PASS").put("contactId", a.getId()).get(), b.getToken()).blockingFirst().isSuccess());
        }
    }

    /** MainActivity with the Mine tab chosen; returns the tab's view. */
    static View mineTab(MainActivity main) throws InterruptedException {
        View bar = main.findViewById(R.id.navigationBar);
        // Taps the bottom bar's Mine label, then returns the view of the first MineFragment the
        // fragment manager holds. Throws AssertionError when none is attached.
        clickText(bar, "我的");
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no Mine tab");
    }

    static LoginEntity server(LoginEntity me) {
        // Fresh account details from the server for that token, independent of what the app holds
        // in LoginSp.
        return HttpManager.accountApi().getUserDetail(me.getToken()).blockingFirst().getResultData();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void mineTabShowsTheAccountCopiesItsIdAndOffersThePlusMenu() throws Exception {
        // The tab must show the logged-in account's user name in the ID field and its nickname
        // below it.
        LoginEntity me = TestAccounts.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        assertEquals(me.getUserName(), ((TextView) mine.findViewById(R.id.tvID)).getText().toString());
        assertEquals(me.getNickName(), ((TextView) mine.findViewById(R.id.tvNickname)).getText().toString());

        // Copy must place the user name on the clipboard as the first item of the primary clip.
        click(mine.findViewById(R.id.btnCopy));
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.getUserName(), cm.getPrimaryClip().getItemAt(0).getText().toString());

        // Each plus-menu entry is checked through the screen it starts. The group entry passes its
        // own label to the contact picker in the STR extra.
        click(mine.findViewById(R.id.evMore));
        clickText(dialogView(), "发起群聊");
        assertEquals("发起群聊", started(SelectContactActivity.class).getStringExtra("STR"));
        click(mine.findViewById(R.id.evMore));
        clickText(dialogView(), "添加好友");
        started(AddContactActivity.class);
        // QR permissions are granted before the scan entry is chosen, so that entry goes straight
        // on to CaptureActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionKeys.PERMISSIONS_QR);
        click(mine.findViewById(R.id.evMore));
        clickText(dialogView(), "扫一扫");
        started(CaptureActivity.class);
    }

    @Test
    public void groupFromSelectedContactsOpensItsChat() throws Exception {
        // friend logs in first and me last. befriend then makes the two friends, and the picker
        // must show exactly one row to tick.
        LoginEntity friend = TestAccounts.login();
        LoginEntity me = TestAccounts.login();
        befriend(me, friend);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        click(mine.findViewById(R.id.evMore));
        clickText(dialogView(), "发起群聊");
        pickTheOnlyContact(main);

        // The new group's chat starts with the group id in the INT extra, read as a string. Asked
        // with the friend's token, the server must list two members for that group.
        Intent chat = started(ChatActivity.class);
        String groupId = chat.getStringExtra("INT");
        assertTrue(HttpManager.accountApi().getGroupMembers(new MapParamsBuilder().put("groupId", groupId).get(),
                friend.getToken()).blockingFirst().getResultData().size() == 2);
    }

    @Test
    public void profileEditsAvatarNicknameGenderRegionAndSignature() throws Exception {
        LoginEntity me = TestAccounts.login();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        // The nickname goes through the real text editor: its action button finishes it with the
        // typed text, which returnResult hands back to the profile.
        click(profile.findViewById(R.id.layNickname));
        Intent edit = started(EditTextActivity.class);
        EditTextActivity editor = Robolectric.buildActivity(EditTextActivity.class, edit).setup().get();
        ((TextView) editor.findViewById(R.id.etText)).setText("小明");
        click(editor.findViewById(R.id.btnAction));
        returnResult(profile, edit, editor);
        TextView nickname = profile.findViewById(R.id.tvNickname);
        assertTrue(idleUntil(() -> "小明".contentEquals(nickname.getText()), 8000));

        click(profile.findViewById(R.id.layRegion));
        // Region and signature skip the editor and answer its request directly with an OK result
        // that carries the new text in STR. Each value must reach the local session within 8000
        // ms.
        shadowOf(profile).receiveResult(started(EditTextActivity.class), Activity.RESULT_OK, new Intent().putExtra("STR", "上海"));
        assertTrue(idleUntil(() -> "上海".equals(LoginSp.getLoginEntity().getCountryOrRegion()), 8000));
        click(profile.findViewById(R.id.laySign));
        shadowOf(profile).receiveResult(started(EditTextActivity.class), Activity.RESULT_OK, new Intent().putExtra("STR", "你好"));
        assertTrue(idleUntil(() -> "你好".equals(LoginSp.getLoginEntity().getPersonalizedSignature()), 8000));

        // Picks the opposite gender. With sex 0 the first item is clicked and sex must become 1;
        // otherwise the second item is clicked and sex must become 0. So item 0 maps to 1 and item
        // 1 maps to 0.
        int sex = LoginSp.getLoginEntity().getSex();
        click(profile.findViewById(R.id.layGender));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(sex == 0 ? 0 : 1);
        assertTrue(idleUntil(() -> LoginSp.getLoginEntity().getSex() == (sex == 0 ? 1 : 0), 8000));

        // With camera permissions held, the avatar tap must start the Matisse picker. Its answer
        // is a selection list holding the path of a 64 x 64 PNG written to the cache directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionKeys.PERMISSIONS_CAMERA);
        click(profile.findViewById(R.id.ivAvatar));
        Intent album = started(com.zhihu.matisse.ui.MatisseActivity.class);
        File png = new File(profile.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(png.getPath()))));
        // The new icon counts as uploaded once the stored address contains /files/, within 15000
        // ms.
        assertTrue(idleUntil(() -> LoginSp.getLoginEntity().getIcon() != null
                && LoginSp.getLoginEntity().getIcon().contains("/files/"), 15000));

        // All five changes must also be on the server, including the same icon address the app
        // stored locally.
        LoginEntity saved = server(me);
        assertEquals("小明", saved.getNickName());
        assertEquals("上海", saved.getCountryOrRegion());
        assertEquals("你好", saved.getPersonalizedSignature());
        assertEquals(sex == 0 ? 1 : 0, saved.getSex());
        assertEquals(LoginSp.getLoginEntity().getIcon(), saved.getIcon());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the saved snapshot copies the view's drawing cache
    public void myQrCardIsShownAndSaved() throws Exception {
        TestAccounts.login();
        MineQrActivity qr = Robolectric.buildActivity(MineQrActivity.class).setup().get();
        android.widget.ImageView image = qr.findViewById(R.id.ivQr);
        // Waits up to 30000 ms for the QR image to be set on the ImageView.
        assertTrue(idleUntil(() -> image.getDrawable() != null, 30000));

        // Storage permissions and a mounted external-storage state are set before saving.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionKeys.PERMISSIONS_IO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(qr.findViewById(R.id.evMore));
        clickText(dialogView(), "保存到相册");
        // The toast text is the prefix followed by the saved file's path. The path is cut out and
        // must name a non-empty file.
        assertTrue(idleUntil(() -> toast() != null && toast().startsWith("已保存至"), 8000));
        assertTrue(new File(toast().substring("已保存至".length())).length() > 0);
    }

    @Test
    public void privacySwitchIsSentToTheServer() throws Exception {
        LoginEntity me = TestAccounts.login();
        // The server's current search-by-phone setting. The switch check below treats 1 as on.
        int before = server(me).getByCellphoneFindMe();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // A condition that never holds turns this into a fixed 1500 ms wait while the screen loads
        // its settings.
        idleUntil(() -> false, 1500);
        SwitchButton tel = privacy.findViewById(R.id.sbSearchTel);
        assertEquals(before == 1, tel.isChecked());
        // After the toggle, the local session must change within 8000 ms, and the server must then
        // hold the opposite of the old value.
        tel.toggle();
        assertTrue(idleUntil(() -> LoginSp.getLoginEntity().getByCellphoneFindMe() != before, 8000));
        assertEquals(before == 1 ? 0 : 1, server(me).getByCellphoneFindMe());
    }

    @Test
    public void favoritesListOpenCopyForwardAndDelete() throws Exception {
        LoginEntity friend = TestAccounts.login();
        LoginEntity me = TestAccounts.login();
        befriend(me, friend);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // a message of mine on the server, kept as a favorite
        assertTrue(idleUntil(() -> WebSocketHandler.getDefault().isConnect(), 8000));
        // The local row's id is passed as the ack id of the send. The server's acknowledgement
        // fills in that row's messageId, which the favorite call below needs.
        ImBean<IMContent> sent = IMMessageBuilder.buildLocalTextMessage(me, "收藏的话", friend.getId(), MsgSource.PERSONAL);
        long localId = MessageModelDB.insert(sent);
        WebSocketHandler.getDefault().send(IMMessageResolver.createWebReqMsgForIM(friend.getId(), MsgSource.PERSONAL,
                sent.getContent().getDataType(), "收藏的话", 0, localId, 1));
        assertTrue(idleUntil(() -> MessageModelDB.queryUniqueByAckId(localId).getMessageId() != null, 8000));
        // Marks the message as a favorite directly on the server, under me's token.
        HttpManager.serviceApi().userCollectionMsg(new MapParamsBuilder()
                .put("messageId", MessageModelDB.queryUniqueByAckId(localId).getMessageId()).get(), me.getToken()).blockingFirst();

        // Opened from the Mine tab, the favorites list must show that one entry.
        click(mineTab(main).findViewById(R.id.layFavorite));
        FavoriteActivity favorites = open(FavoriteActivity.class);
        View list = favorites.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> count(list) == 1, 8000));

        // A tap on the row opens the details screen showing the message text.
        click(row(list, 0).itemView);
        FavoriteDetailsActivity details = open(FavoriteDetailsActivity.class);
        assertEquals("收藏的话", ((TextView) details.findViewById(R.id.tvContent)).getText().toString());

        // The row's more button opens a menu, and copy, forward and delete each reopen it.
        click(row(list, 0).itemView.findViewById(R.id.evMore));
        clickText(dialogView(), "复制");
        ClipboardManager cm = (ClipboardManager) favorites.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("收藏的话", cm.getPrimaryClip().getItemAt(0).getText().toString());

        click(row(list, 0).itemView.findViewById(R.id.evMore));
        clickText(dialogView(), "转发");
        // Forwarding picks the friend. Afterwards the toast must confirm it, and the first 10
        // local history messages between the two accounts, from offset 0, must number two.
        pickTheOnlyContact(favorites);
        assertEquals("消息已转发", toast());
        assertEquals(2, MessageModelDB.getImHistoryMessageList(me.getId(), friend.getId(), 10, 0).size());

        click(row(list, 0).itemView.findViewById(R.id.evMore));
        // The same label is clicked twice: first the menu item, then the button of the
        // confirmation dialog that shows next. The list must then become empty.
        clickText(dialogView(), "删除");
        clickText(dialogView(), "删除");
        assertTrue(idleUntil(() -> count(list) == 0, 8000));
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensIntroductionAndAgreement() throws Exception {
        TestAccounts.login();
        // The version label must be filled. The introduction must start with its fixed text, and
        // the agreement screen must be started with INT set to 1.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertFalse(((TextView) about.findViewById(R.id.tvVersion)).getText().toString().isEmpty());
        click(about.findViewById(R.id.layIntroduction));
        IntroductionActivity intro = open(IntroductionActivity.class);
        assertTrue(((TextView) intro.findViewById(R.id.tvContent)).getText().toString().startsWith("多源电商"));
        click(about.findViewById(R.id.layRegisterContract));
        assertEquals(1, started(AgreementActivity.class).getIntExtra("INT", 0));
    }

    @Test
    public void logoutAndDeleteAccount() throws Exception {
        TestAccounts.login();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logout needs the dialog's confirm. After it, the login entry screen starts, the session
        // is cleared and settings finishes.
        click(setting.findViewById(R.id.btnLogout));
        clickText(dialogView(), "退出");
        started(LoginPrepareActivity.class);
        assertFalse(LoginSp.isLogin());
        assertTrue(setting.isFinishing());

        // Logs in again and opens a fresh settings screen for the deletion path.
        LoginEntity me = TestAccounts.login();
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.layDestroyAccount));
        // After the deletion dialog's submit, the test expects the success toast, the login entry
        // screen, a cleared session, and the server refusing the old token.
        click(dialogView().findViewById(R.id.submit));
        assertTrue(idleUntil(() -> "账号已注销".equals(toast()), 8000));
        started(LoginPrepareActivity.class);
        assertFalse(LoginSp.isLogin());
        assertFalse(HttpManager.accountApi().getUserDetail(me.getToken()).blockingFirst().isSuccess());
    }
}

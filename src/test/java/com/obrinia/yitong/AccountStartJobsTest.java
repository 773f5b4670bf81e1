/*
 * Drives start-up and sign-in against the test servers. The launch screen routes on a stored
 * token, the two SMS screens log a new number in, the main screen shows one tab set or another by
 * product version, and the socket reconnects on resume and badges a friend request. Users come
 * from TestAccounts.login, which writes LoginSp, so each test starts from a real token.
 * nextStarted pulls screen hand-offs from Robolectric, and tabTitles reads the navigation bar's
 * visible texts, so a badge count shows up as one of the titles.
 */
package com.obrinia.yitong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.support.HawkUtils;
import com.obrinia.yitong.ui.activity.account.LoginPrepareActivity;

import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;

import org.java_websocket.client.WebSocketClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Start and auto-login, SMS login, main tabs and badges, socket reconnect and register (notice). */
@RunWith(RobolectricTestRunner.class)
public class AccountStartJobsTest {

    /** Runs the looper until the activity starts another one; returns its intent (fails when none came in time). */
    public static Intent nextStarted(Activity act, long millis) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so updateAndGet keeps the first
        // one found and stops asking. A later check of the condition would otherwise see null and
        // lose that intent.
        AtomicReference<Intent> next = new AtomicReference<>();
        assertTrue("nothing started", TestAccounts.idleUntil(() -> next.updateAndGet(i -> i != null ? i : shadowOf(act).getNextStartedActivity()) != null, millis));
        return next.get();
    }

    /**
     * Titles are collected depth-first, in view order.
     */
    static List<String> tabTitles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        collect(main.findViewById(R.id.navigationBar), titles);
        return titles;
    }

    private static void collect(View v, List<String> out) {
        // Only visible text views count, so hidden tabs and an unshown badge stay out of the list.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void autoLoginWithStoredTokenOpensMainAndAppliesSystemParams() throws Exception {
        LoginEntity me = TestAccounts.login();
        // The flag is stored as false first, so a later true can only come from the params fetched
        // during launch.
        HawkUtils.setServerProductVersion(false);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = nextStarted(launch, 8000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(LoginSp.isLogin());
        assertEquals(me.getToken(), LoginSp.getToken());
        // the server's params (0 for every maker) mean the chat view
        assertTrue(TestAccounts.idleUntil(HawkUtils::isServerProductVersion, 5000));
    }

    @Test
    public void startWithRejectedTokenGoesToLogin() throws Exception {
        // A token the server rejects sends the launch into the login flow.
        LoginSp.putToken("not-a-token");
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = nextStarted(launch, 8000);
        assertEquals(LoginPrepareActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("BLN", false));
    }

    @Test
    public void smsLoginThroughBothScreensReachesChatTabs() throws Exception {
        String phone = TestAccounts.newPhone();
        Activity prepare = Robolectric.buildActivity(LoginPrepareActivity.class,
                new Intent().putExtra("BLN", false)).setup().get();
        ((EditText) prepare.findViewById(R.id.etTel)).setText(phone);
        prepare.findViewById(R.id.checkbox).performClick(); // tick the agreement box
        assertTrue(prepare.findViewById(R.id.btnNext).performClick());
        Intent toLogin = shadowOf(prepare).getNextStartedActivity();
        // The login screen gets the number with its country prefix: "+86-" followed by the digits.
        assertEquals("+86-" + phone, toLogin.getStringExtra("STR"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        View send = login.findViewById(R.id.btnSendCode);
        send.performClick();
        assertTrue(TestAccounts.idleUntil(() -> !send.isEnabled(), 5000)); // 60 s count-down runs
        ((EditText) login.findViewById(R.id.etCode)).setText(TestAccounts.smsCode("86-" + phone));
        Thread.sleep(500); // the screen ignores a second tap within 400 ms
        login.findViewById(R.id.btnLogin).performClick();
        Intent toMain = nextStarted(login, 8000);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(LoginSp.isLogin());
        // The stored cellphone carries a prefix. The regex drops everything up to its last hyphen,
        // which leaves the bare number.
        assertEquals(phone, LoginSp.getLoginEntity().getCellphone().replaceAll(".*-", ""));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // A condition that never holds just runs the looper for the full 500 ms, giving the tabs
        // time to build.
        TestAccounts.idleUntil(() -> false, 500);
        List<String> titles = tabTitles(main);
        assertTrue(titles.toString(), titles.containsAll(List.of("消息", "通讯录", "发现", "我的")));
    }

    @Test
    public void shopViewShowsShopOrdersMineTabs() throws Exception {
        TestAccounts.login();
        // Setting the local product version to false selects the shop tab set.
        HawkUtils.setLocalProductVersion(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestAccounts.idleUntil(() -> false, 500);
        List<String> titles = tabTitles(main);
        assertTrue(titles.toString(), titles.containsAll(List.of("商城", "订单", "我的")));
        // The message tab is absent in this mode.
        assertFalse(titles.contains("消息"));
    }

    @Test
    public void socketReconnectsOnResumeRegistersAndBadgesFriendRequest() throws Exception {
        // The other user logs in first, so the second login leaves me in LoginSp as the app's
        // user.
        String otherToken = TestAccounts.login().getToken();
        LoginEntity me = TestAccounts.login();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits up to 8 s for the socket to come up after MainActivity starts.
        assertTrue(TestAccounts.idleUntil(() -> WebSocketHandler.getDefault().isConnect(), 8000));
        // the connection drops; coming back to the screen connects and registers again
        Field client = WebSocketManager.class.getDeclaredField("mClient");
        client.setAccessible(true);
        ((WebSocketClient) client.get(WebSocketHandler.getDefault())).closeBlocking();
        // Pausing and resuming the screen is what brings the connection back.
        screen.pause().resume();
        assertTrue(TestAccounts.idleUntil(() -> WebSocketHandler.getDefault().isConnect(), 8000));
        TestAccounts.idleUntil(() -> false, 1000); // REGISTER_CHANNEL reaches the server
        // The other user's friend request goes over the HTTP API and reaches me through the
        // socket.
        HttpManager.accountApi().applyAddFriends(new MapParamsBuilder().put("contactId", me.getId())
                .put("applyMsg", "hi").put("fromSource", "BY_USERNAME").get(), otherToken).blockingFirst();
        // The unread count "1" appears as a visible text in the navigation bar.
        assertTrue(TestAccounts.idleUntil(() -> tabTitles(screen.get()).contains("1"), 5000));
        // and a system notification (AppNotification) tells of the request
        NotificationManager nm = (NotificationManager) screen.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is matched by its title text.
        assertTrue(shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> "好友申请".equals(n.extras.getString(Notification.EXTRA_TITLE))));
    }
}

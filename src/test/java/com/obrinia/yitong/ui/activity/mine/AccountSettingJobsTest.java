/*
 * Drives the settings screen and the main screen under Robolectric against the stub server. It
 * covers the version row's up-to-date state, a newer release's offer with its download and install
 * hand-off, the prompt shown when system notifications are off, and a long press on the version
 * pin that switches the app to its shop view. Each test logs in through TestAccounts first, then
 * builds real activities and waits on them with TestAccounts.idleUntil. withText finds views by
 * exact text inside dialogs and toasts, and touch feeds raw touch events that share one down time.
 * The release test replaces the stub's published release and puts it back in its finally block.
 */
package com.obrinia.yitong.ui.activity.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinia.yitong.LaunchActivity;
import com.obrinia.yitong.MainActivity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.TestAccounts;
import com.obrinia.yitong.support.HawkUtils;
import com.obrinia.ui.dialog.DownloadApkDialog;
import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Version check, notification prompt and settings, hidden chat/shop view switch. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingJobsTest {

    /**
     * Depth-first search that checks v before its children, in child order, and returns the first
     * TextView whose text equals text exactly. It returns null when nothing under v matches, so
     * callers that use the result directly fail with a NullPointerException when the text is
     * absent.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Sends one synthetic touch at (1, 1) with no meta state. The event time is read from
     * SystemClock on each call while the down time is whatever the caller passes, so a DOWN and a
     * later UP or MOVE given the same downAt describe one gesture.
     */
    static void touch(View v, int action, long downAt) {
        v.dispatchTouchEvent(MotionEvent.obtain(downAt, SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    @Test
    public void versionCheckShowsUpToDate() throws Exception {
        TestAccounts.login();
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView version = setting.findViewById(R.id.tvVersion);
        // The label is filled only after the version check answers, so this waits up to 15000 ms
        // for any text before comparing it with the up-to-date wording for 1.0.0.
        assertTrue(TestAccounts.idleUntil(() -> version.getText().length() > 0, 15000));
        assertEquals("已是最新版本(1.0.0)", version.getText().toString());
        // Pauses past the 400 ms double-click guard that MineJobsTest.click also waits out, before
        // tapping the row.
        Thread.sleep(500);
        setting.findViewById(R.id.layVersion).performClick();
        // The toast's text is looked for inside the toast's own view rather than through
        // ShadowToast's text accessor.
        assertTrue(TestAccounts.idleUntil(() -> ShadowToast.getLatestToast() != null
                && withText(ShadowToast.getLatestToast().getView(), "当前已是最新版本!") != null, 15000));
    }

    @Test
    public void newerReleaseOffersUpdateDownloadsAndInstalls() throws Exception {
        TestAccounts.login();
        Utils.init(RuntimeEnvironment.getApplication());   // utilcode keeps the app of the first test that used it
        // Random bytes make the final byte-for-byte comparison meaningful, since a file left over
        // from an earlier run would not match.
        byte[] apk = new byte[3000];
        new Random().nextBytes(apk);
        // The back office publishes a newer release with its APK (stubs/server's stub-only path).
        new OkHttpClient().newCall(new Request.Builder().url("http://api.sample-shop.example:8080/stub/release?name=1.1.0&code=2&notes=修复若干问题")
                .post(RequestBody.create(MediaType.get("application/vnd.android.package-archive"), apk)).build()).execute().close();
        // The offer must appear with no tap once MainActivity is set up, so the version check runs
        // from the main screen on its own.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Declared outside the try so the finally block destroys the download service only when
        // one was actually built.
        ServiceController<?> service = null;
        try {
            assertTrue(TestAccounts.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 15000));
            AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("有新版本啦(1.1.0)", shadowOf(offer).getTitle().toString());
            assertEquals("修复若干问题", shadowOf(offer).getMessage().toString());
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Accepting the offer must make the download dialog the latest dialog within 5000 ms.
            assertTrue(TestAccounts.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DownloadApkDialog, 5000));
            DownloadApkDialog download = (DownloadApkDialog) ShadowDialog.getLatestDialog();
            // The system's part: the disk has room, and it starts the download service the app asks for.
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            // The three 1000s are the total, free and available block counts registered for the
            // cache directory's file system.
            ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getCacheDir(), 1000, 1000, 1000);
            // Robolectric records started services instead of running them, so the test waits for
            // the app's request and then builds that service itself from the same intent.
            assertTrue(TestAccounts.idleUntil(() -> app.peekNextStartedService() != null, 5000));
            // create() then startCommand with flags 0 and startId 1 runs the service the way a
            // first start would. The controller is kept so that finally can destroy it.
            service = Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, app.getNextStartedService())
                    .create().startCommand(0, 1);
            TextView button = download.findViewById(com.obrinia.ui.R.id.btnCancel);
            // The button's label turns into the install wording once the download has finished.
            // Each poll first advances the main looper by 50 ms.
            assertTrue(TestAccounts.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));   // the downloader posts to the UI at intervals
                return "立即安装".contentEquals(button.getText());
            }, 15000));
            // The saved file must hold exactly the bytes that were posted to the stub.
            assertArrayEquals(apk, Files.readAllBytes(Paths.get(download.getSavePath())));
            // The install hand-off is the next activity the application started: an ACTION_VIEW
            // intent typed as an APK.
            Intent install = app.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            TestAccounts.stub("/stub/release");   // the app's own release again
            if (service != null) service.destroy();
            // Takes the main activity through the rest of its lifecycle so it does not outlive
            // this test.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void notificationsOffPromptsAndOpensAppNotificationSettings() throws Exception {
        TestAccounts.login();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications reported as disabled, setting up MainActivity alone must show the
        // prompt, which is read as the latest dialog without any wait.
        shadowOf(nm).setNotificationsEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(withText(prompt.getWindow().getDecorView(), "系统中的消息通知设置已关闭，是否前往设置"));
        prompt.findViewById(com.obrinia.ui.R.id.btnConfirm).performClick();
        // Confirming starts the system's per-app notification settings, with this package named in
        // the EXTRA_APP_PACKAGE extra.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, open.getAction());
        assertEquals(main.getPackageName(), open.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // A fresh settings screen reads the same disabled state into its notification tip, and its
        // row opens the same system settings page.
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("已关闭", ((TextView) setting.findViewById(R.id.tvNtfTip)).getText().toString());
        setting.findViewById(R.id.layNtfSetting).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(setting).getNextStartedActivity().getAction());
    }

    @Test
    public void holdingVersionLabelSwitchesToShopViewAndRestarts() throws Exception {
        TestAccounts.login();
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View pin = setting.findViewById(R.id.tvVersionPin);
        // This one down time is reused for every event below, including the second DOWN.
        long down = SystemClock.uptimeMillis();
        touch(pin, MotionEvent.ACTION_DOWN, down);
        Thread.sleep(2000);
        touch(pin, MotionEvent.ACTION_UP, down); // 2 s: neither a tap nor a hold
        // No dialog may be showing after the 2 s press. An older dialog that is no longer showing
        // does not fail the check.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        touch(pin, MotionEvent.ACTION_DOWN, down);
        // The second press is held past 5 s and ended with a MOVE instead of an UP, so the choice
        // dialog must already be up while the pin is still pressed.
        Thread.sleep(5100);
        touch(pin, MotionEvent.ACTION_MOVE, down);
        Dialog choices = ShadowDialog.getLatestDialog();
        // Choosing the shop view must leave both Hawk-backed flags false, finish the settings
        // screen and start LaunchActivity.
        withText(choices.getWindow().getDecorView(), "商城视图").performClick();
        assertEquals(Boolean.FALSE, HawkUtils.isLocalProductVersion());
        assertFalse(HawkUtils.getShowVersion());
        assertTrue(setting.isFinishing());
        assertEquals(LaunchActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}

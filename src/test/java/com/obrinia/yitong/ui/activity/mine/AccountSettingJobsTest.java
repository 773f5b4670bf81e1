package com.obrinia.yitong.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A9 version check, A10 notification prompt and settings, A19 hidden chat/shop view switch. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingJobsTest {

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

    static void touch(View v, int action, long downAt) {
        v.dispatchTouchEvent(MotionEvent.obtain(downAt, SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    @Test
    public void versionCheckShowsUpToDate() throws Exception {
        TestAccounts.login();
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView version = setting.findViewById(R.id.tvVersion);
        assertTrue(TestAccounts.idleUntil(() -> version.getText().length() > 0, 15000));
        assertEquals("已是最新版本(1.0.0)", version.getText().toString());
        Thread.sleep(500);
        setting.findViewById(R.id.layVersion).performClick();
        assertTrue(TestAccounts.idleUntil(() -> ShadowToast.getLatestToast() != null
                && withText(ShadowToast.getLatestToast().getView(), "当前已是最新版本!") != null, 15000));
    }

    @Test
    public void notificationsOffPromptsAndOpensAppNotificationSettings() throws Exception {
        TestAccounts.login();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(withText(prompt.getWindow().getDecorView(), "系统中的消息通知设置已关闭，是否前往设置"));
        prompt.findViewById(com.obrinia.ui.R.id.btnConfirm).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, open.getAction());
        assertEquals(main.getPackageName(), open.getStringExtra(Settings.EXTRA_APP_PACKAGE));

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
        long down = SystemClock.uptimeMillis();
        touch(pin, MotionEvent.ACTION_DOWN, down);
        Thread.sleep(2000);
        touch(pin, MotionEvent.ACTION_UP, down); // 2 s: neither a tap nor a hold
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        touch(pin, MotionEvent.ACTION_DOWN, down);
        Thread.sleep(5100);
        touch(pin, MotionEvent.ACTION_MOVE, down);
        Dialog choices = ShadowDialog.getLatestDialog();
        withText(choices.getWindow().getDecorView(), "商城视图").performClick();
        assertEquals(Boolean.FALSE, HawkUtils.isLocalProductVersion());
        assertFalse(HawkUtils.getShowVersion());
        assertTrue(setting.isFinishing());
        assertEquals(LaunchActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}

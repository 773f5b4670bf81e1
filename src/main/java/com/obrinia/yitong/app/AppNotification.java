/*
 * Posts high-priority system notifications on one channel: one per chat conversation, keyed by
 * message source plus contact id, and one shared slot for friend applications. Each public method
 * builds a two-activity back stack as a PendingIntent and hands it to notify, which creates the
 * channel where needed and posts or replaces the notification under the given id.
 */
package com.obrinia.yitong.app;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.obrinia.base.utils.SmallUtils;
import com.obrinia.dao.entity.ApplyMessageModel;
import com.obrinia.yitong.MainActivity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.im.ChatActivity;
import com.obrinia.yitong.support.SystemSetting;
import com.obrinia.yitong.ui.activity.contact.NewContactActivity;

/**
 * System notifications: new chat messages and friend applications. One notification per
 * conversation; a newer message replaces the older one of the same conversation.
 */
public class AppNotification {

    static final String CHANNEL_ID = "yitong_message";
    /**
     * Every friend application uses this one id, so a newer application replaces the one already
     * shown.
     */
    static final int ID_ADD_FRIENDS_APPLY = 1;

    public static void openPermissionSetting(Activity activity) {
        SystemSetting.openPermissionSetting(activity);
    }

    /**
     * Tapping opens the main screen with the conversation on top of it. The extras are the ones
     * ChatActivity reads: INT receiver id, STR title, STR2 message source, INT2 user type.
     */
    public static void showText(Context context, String title, String text, String contactId, String msgSource, int userType) {
        Intent main = new Intent(context, MainActivity.class);
        Intent chat = new Intent(context, ChatActivity.class);
        chat.putExtra("INT", contactId);
        chat.putExtra("STR", title);
        chat.putExtra("STR2", msgSource);
        chat.putExtra("INT2", userType);
        // The same source and contact always give the same id, used both as the notification id,
        // so the old notification is replaced, and as the PendingIntent request code, so
        // FLAG_UPDATE_CURRENT refreshes that intent's extras.
        int id = (msgSource + contactId).hashCode();
        // getActivities puts MainActivity under ChatActivity, so going back from the chat lands on
        // the main screen.
        PendingIntent pendingIntent = PendingIntent.getActivities(context, id, new Intent[]{main, chat},
                PendingIntent.FLAG_UPDATE_CURRENT);
        notify(context, id, title, text, pendingIntent);
    }

    /**
     * Tapping opens the new-friend list, where the application can be accepted.
     */
    public static void showAddFriendsApply(ApplyMessageModel model) {
        Context context = SmallUtils.getApp();
        Intent main = new Intent(context, MainActivity.class);
        Intent apply = new Intent(context, NewContactActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivities(context, ID_ADD_FRIENDS_APPLY, new Intent[]{main, apply},
                PendingIntent.FLAG_UPDATE_CURRENT);
        // model must not be null; its nickname goes into the text.
        notify(context, ID_ADD_FRIENDS_APPLY, "好友申请", model.getNickName() + "请求添加你为好友", pendingIntent);
    }

    private static void notify(Context context, int id, String title, String text, PendingIntent pendingIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a manager the notification is dropped without any error.
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; creating one again with the same id is allowed,
            // so it is done on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }
}

/*
 * Opens a URL in whichever app handles ACTION_VIEW; FLAG_ACTIVITY_NEW_TASK lets a non-Activity
 * Context, such as the Application, start it.
 */
package com.obrinia.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    /**
     * 用系统浏览器等外部应用打开链接
     */
    public static void forIntentView(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

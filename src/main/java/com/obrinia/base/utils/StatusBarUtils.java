/*
 * Sets up an edge-to-edge status bar: the window draws a transparent bar, icon colour switches
 * between dark and light, and a placeholder view takes the bar height read from system resources.
 */
package com.obrinia.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：内容延伸到状态栏下面，页面里放一个 id 为 status 的假状态栏占位
 */
public class StatusBarUtils {

    /**
     * 状态栏透明，内容从屏幕顶端开始绘制
     */
    public static void setFullScreenAndTransparentBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag must be off and the bar-background flag on for setStatusBarColor to
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR keeps the flags already set; LAYOUT_FULLSCREEN places content under the bar and
        // LAYOUT_STABLE keeps insets fixed when bars change.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 浅色背景：状态栏图标和文字为深色
     */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 深色背景：状态栏图标和文字为白色
     */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // AND with the inverse clears only the light-bar bit and leaves the layout flags
        // untouched.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 假状态栏：高度设为状态栏高度，背景为 color（alpha 0-255）；fake 为 null 时不处理
     */
    public static void setFakeStatusParams(View fake, int color, int alpha) {
        if (fake == null) return;
        ViewGroup.LayoutParams params = fake.getLayoutParams();
        // Without layout params, as on a view not yet in a parent, only the colour is applied.
        if (params != null) {
            params.height = getStatusBarHeight(fake.getContext());
            fake.setLayoutParams(params);
        }
        // alpha replaces the colour's own alpha: 0xFF336699 with alpha 128 gives 0x80336699.
        fake.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no status_bar_height dimen.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}

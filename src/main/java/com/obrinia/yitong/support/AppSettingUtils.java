/*
 * Static form of the same prompt: shows the permission-off tip dialog on the given context, and
 * only a dialog result of 1 opens this app's details page in system settings.
 */
package com.obrinia.yitong.support;

import android.content.Context;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.AppUtils;
import com.obrinia.ui.dialog.s1.TextTipDialog;

/**
 * APP设置跳转utils
 */
public class AppSettingUtils {

    /**
     * 尝试开启权限
     */
    public static void attemptOpenAuth(Context context) {
        TextTipDialog dialog = new TextTipDialog(context, "检测到您的权限未开启，请在设置中打开相应权限", "提示", "取消", "去设置");
        dialog.subscribe(new androidx.core.util.Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                if (integer == 1) {
                    AppUtils.launchAppDetailsSettings();
                }
            }
        });
        dialog.show();
    }
}

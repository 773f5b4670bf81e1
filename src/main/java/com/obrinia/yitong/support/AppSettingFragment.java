/*
 * A fragment with no UI of its own that shows a tip dialog saying a permission is off, with cancel
 * and go-to-settings choices; a dialog result of 1 opens this app's details page in system
 * settings through AppUtils.
 */
package com.obrinia.yitong.support;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.AppUtils;
import com.obrinia.base.base.BaseNoUIFragment;
import com.obrinia.ui.dialog.s1.TextTipDialog;

/**
 * APP设置跳转fragment
 */
public class AppSettingFragment extends BaseNoUIFragment {

    /**
     * 尝试开启权限
     */
    public void attemptOpenAuth(String[] permissions) {
        TextTipDialog dialog = new TextTipDialog(mActivity, "检测到您的权限未开启，请在设置中打开相应权限", "提示", "取消", "去设置");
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

    @Override
    protected void initView() {

    }
}

/*
 * Required-field check: isEmpty treats null and "" alike, so both show the short toast and return
 * false.
 */
package com.obrinia.base.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

public class EditCheckHelper {

    /**
     * 有内容返回 true；为空时提示 toast 并返回 false
     */
    public static boolean checkEmpty(String value, String toast) {
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showShort(toast);
            return false;
        }
        return true;
    }
}

/*
 * Factory that returns the default loading dialog typed as BaseLoadingDialog, so callers rely only
 * on the hint setters and the Dialog methods.
 */
package com.obrinia.ui.dialog;

import android.content.Context;

public class LoadingDialogController {

    public static BaseLoadingDialog<?> createDefaultLoadingDialog(Context context, String hint, boolean cancelAble) {
        return new DefaultLoadingDialog(context, hint, cancelAble);
    }
}

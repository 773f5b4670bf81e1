/*
 * Narrows BaseDialog to loading dialogs whose result type is Object, and requires subclasses to
 * accept a hint as a resource id or as text.
 */
package com.obrinia.ui.dialog;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

public abstract class BaseLoadingDialog<V extends ViewBinding> extends BaseDialog<V, Object> {


    public BaseLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract void setHintText(int hintRes);
    public abstract void setHintText(String hint);

}

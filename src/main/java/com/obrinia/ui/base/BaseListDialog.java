/*
 * Dialog base that reuses item views. removeContent moves every child of the content layout into a
 * cache, and getItemView hands those cached views back before it inflates new ones.
 */
package com.obrinia.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public abstract class BaseListDialog extends Dialog {

    private Context context;

    public BaseListDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * 增加删除逻辑缓冲
     */
    private ArrayList<View> cache = new ArrayList<View>();

    protected abstract LinearLayout getContentLinearLayout();

    protected abstract View.OnClickListener getOnclickListener();

    protected abstract int getItemViewId();

    protected void removeContent() {
        if (getContentLinearLayout() == null) {
            return;
        }

        for (int i = 0; i < getContentLinearLayout().getChildCount(); i++) {

            cache.add(getContentLinearLayout().getChildAt(i));
        }

        getContentLinearLayout().removeAllViews();
    }

    /**
     * Cached views are taken from the front of the list. Only newly inflated views get the click
     * listener here, so a reused view keeps the listener it was given when it was inflated.
     */
    protected View getItemView() {
        View itemView = null;

        if (cache.size() > 0) {

            itemView = cache.get(0);
            cache.remove(0);
        } else {
            itemView = View.inflate(context, getItemViewId(), null);

            itemView.setOnClickListener(getOnclickListener());
        }
        return itemView;
    }
}

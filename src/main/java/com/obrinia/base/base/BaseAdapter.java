/*
 * Generic list adapter built on BaseQuickAdapter that makes getItem tolerant of out-of-range
 * positions and adds helpers to read strings and colours and to format strings from the adapter's
 * context.
 */
package com.obrinia.base.base;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    @Override
    public T getItem(int position) {
        // Positions at or past the end return null instead of throwing, e.g. position 3 on a
        // 3-item list; negative positions still reach List.get.
        if(position >= getData().size())
            return null;
        return getData().get(position);
    }

    public BaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    protected String getString(@StringRes int stringId) {
        return getContext().getResources().getString(stringId);
    }

    protected int color(@ColorRes int colorId) {
        return getContext().getResources().getColor(colorId);
    }

    protected String format(@StringRes int stringId, Object... format) {
        return String.format(getString(stringId), format);
    }

}

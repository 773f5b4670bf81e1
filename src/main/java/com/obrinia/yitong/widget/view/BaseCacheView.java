/*
 * Keeps detached item views and row containers in pools so a subclass can rebuild its rows of
 * items without inflating them again. removeAllViews strips every child row of its items and pools
 * both before clearing this layout. getItemView then hands back the most recently pooled item, or
 * inflates a fresh one from the layout id the subclass gives through getItemLayoutRsc.
 */
package com.obrinia.yitong.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.yitong.R;
import com.google.common.collect.Lists;

import java.util.List;

public abstract class BaseCacheView extends LinearLayoutCompat {

    /**
     * Items pooled by removeAllViews; getItemView takes from the end, so the last view pooled is
     * the first reused.
     */
    List<View> cacheItemList = Lists.newArrayList();
    List<LinearLayoutCompat> cacheRowList = Lists.newArrayList();

    Context context;
    public BaseCacheView(Context context) {
        super(context);
        this.context = context;
    }

    public BaseCacheView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    View getItemView() {
        View view;
        if (!cacheItemList.isEmpty()) {
            view =  cacheItemList.get(cacheItemList.size() - 1);
            cacheItemList.remove(cacheItemList.size() - 1);
        } else {
            // Inflated with no parent, so the caller must add it to a row. Only fresh views get a
            // holder tag here; pooled views keep the holder set when they were first inflated.
            view = View.inflate(context, getItemLayoutRsc(), null);

            view.setTag(R.id.TAG_VIEW_HOLDER, new BaseViewHolder(view));
        }
        return view;
    }

    /**
     * 获取每个item的布局
     */
    abstract int getItemLayoutRsc();

    @Override
    public void removeAllViews() {
        int rows = getChildCount();
        if (rows > 0) {
            for (int j = 0; j < rows; j++) {
                // Every direct child is cast to a row container, so a child of another type makes
                // this throw.
                LinearLayoutCompat lastRow = (LinearLayoutCompat) getChildAt(j);
                cacheRowList.add(lastRow);
                int column = lastRow.getChildCount();
                for (int i = 0; i < column; i++) {
                    View view = lastRow.getChildAt(i);
                    cacheItemList.add(view);
                }
                // Rows are emptied before pooling so each pooled item has no parent and can be
                // added to another row later.
                lastRow.removeAllViews();
            }
        }

        super.removeAllViews();
    }
}

/*
 * Binds plain Object items to the item_type layout; convert sets no views, so each row appears as
 * inflated.
 */
package com.obrinia.yitong.widget.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.yitong.R;

import java.util.List;

public class GoodsTypeAdapter extends BaseAdapter<Object> {
    public GoodsTypeAdapter( List<Object> data) {
        super(R.layout.item_type, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {

    }


}

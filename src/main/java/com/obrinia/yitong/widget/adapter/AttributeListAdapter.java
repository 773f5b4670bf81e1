/*
 * Holds rows that are each a whole list of AttributeEntity, laid out with item_attribute_entity,
 * plus an OnTagChanged callback given at construction.
 */
package com.obrinia.yitong.widget.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.bean.AttributeEntity;

import java.util.List;

public class AttributeListAdapter extends BaseAdapter<List<AttributeEntity>> {
    OnTagChanged onTagChanged;
    public AttributeListAdapter(List<List<AttributeEntity>> data,OnTagChanged onTagChanged) {
        super(R.layout.item_attribute_entity, data);
        this.onTagChanged = onTagChanged;
    }

    @Override
    protected void convert(BaseViewHolder holder, List<AttributeEntity> item) {

    }

    /**
     * Callback contract that receives a tag name as a String.
     */
    public interface OnTagChanged{
        void onTagChanged(String name);
    }
}

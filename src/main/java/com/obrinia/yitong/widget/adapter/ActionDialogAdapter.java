/*
 * Binds ActionBean items to the item_action row layout; the only thing each row shows is the
 * item's name, placed in tvName.
 */
package com.obrinia.yitong.widget.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.bean.ActionBean;

import java.util.List;

public class ActionDialogAdapter extends BaseAdapter<ActionBean> {
    public ActionDialogAdapter(List<ActionBean> data) {
        super(R.layout.item_action, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActionBean item) {
        holder.setText(R.id.tvName,item.getName());
    }
}

/*
 * Binds delivery addresses to rows and offers id-based edits that AddressActivity calls once the
 * server confirms a change. A default is marked on a row by defaultFlag 1, which sets both the
 * label text and the check icon. Both id-based methods change the adapter's own list and then
 * notify the view.
 */
package com.obrinia.yitong.support.address;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.yitong.R;

import java.util.List;

public class AddressAdapter extends BaseAdapter<AddressEntity> implements LoadMoreModule {
    public AddressAdapter(List<AddressEntity> data) {
        super(R.layout.item_address, data);
        // Registering these ids makes the adapter pass taps on them to AddressActivity's
        // child-click listener.
        addChildClickViewIds(R.id.ivSelect, R.id.mixEdit, R.id.mixDelete);
    }


    @Override
    protected void convert(BaseViewHolder holder, AddressEntity item) {
        // Only a flag of 1 counts as default; any other value shows "设为默认" and the grey icon.
        boolean isDefault = item.getDefaultFlag() == 1;
        // Name and phone share one line, separated by three spaces.
        holder.setText(R.id.tvName, item.getName() + "   " + item.getTel());
        holder.setText(R.id.tvAddress, item.getArea() + " " + item.getAddress());
        holder.setText(R.id.tvDef, isDefault ? "默认地址" : "设为默认");
        holder.setImageResource(R.id.ivSelect, isDefault ? R.mipmap.ic_checked_black : R.mipmap.ic_un_checked_gray);
    }

    public void updateDefByAddressId(int id) {
        List<AddressEntity> list = getData();
        for (AddressEntity entity : list) {
            // Example: ids 3, 5 and 8 with id 5 give flags 0, 1, 0. With no matching id, every row
            // becomes 0.
            entity.setDefaultFlag(id == entity.getId() ? 1 : 0);
        }
        notifyDataSetChanged();
    }

    public void deleteByAddressId(int id) {
        List<AddressEntity> list = getData();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            AddressEntity entity = list.get(i);
            if (entity.getId() == id) {
                index = i;
                // Only the first matching row is removed. With no match, index stays -1 and no
                // notification is sent.
                getData().remove(i);
                break;
            }
        }
        if (index >= 0) {
            // Notifying a single removal lets the list animate out only that row.
            notifyItemRemoved(index);
        }
    }
}

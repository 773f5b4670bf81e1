/*
 * Binds point-of-interest results to item_poi rows, showing the title, the snippet and a check
 * mark on one selected row. The selection is a plain index that starts at 0, so the first row
 * shows the check until the index is changed. Load-more support comes from implementing
 * LoadMoreModule.
 */
package com.yang.lib_amap.address;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.yang.lib_amap.R;

import java.util.List;

public class LocationAdapter extends BaseAdapter<PoiItem> implements LoadMoreModule {

    private int currentSelectIndex;//当前选中的下标，用于显示对号

    public int getCurrentSelectIndex() {
        return currentSelectIndex;
    }

    /**
     * If notifyDataSetChanged is false, only the stored index changes. Rows already on screen keep
     * their old check mark until they are bound again.
     */
    public void setCurrentSelectIndex(int currentSelectIndex, boolean notifyDataSetChanged) {
        this.currentSelectIndex = currentSelectIndex;
        if (notifyDataSetChanged) {
            notifyDataSetChanged();
        }
    }

    public LocationAdapter(List<PoiItem> data) {
        super(R.layout.item_poi, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PoiItem item) {
        holder.setText(R.id.tvName, item.getTitle());
        holder.setText(R.id.tvSub, item.getSnippet());
        // Compared against the holder's adapter position. An index outside the list, for example
        // -1, hides the check on every row.
        holder.setVisible(R.id.ivSelect, currentSelectIndex == holder.getAdapterPosition());
    }
}

/*
 * Lists country calling codes under sticky letter headers. Each row shows its code and the region
 * name, in Chinese or English as isChinese selects. Headers group rows by the first character of
 * firstLetter.
 */
package com.obrinia.yitong.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.bean.CountryCodeBean;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class CountryCodeAdapter extends BaseAdapter<CountryCodeBean> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Defaults to Chinese names. setChinese only changes the flag, so rows already on screen keep
     * the old language until they are rebound.
     */
    boolean isChinese = true;
    public CountryCodeAdapter(List<CountryCodeBean> data) {
        super(R.layout.item_select_country_code, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CountryCodeBean item) {
        holder.setText(R.id.tvRegionName,isChinese?item.getCn():item.getEn());
        holder.setText(R.id.tvCode,item.getCode());
    }
    @Override
    public long getHeaderId(int position) {
        // The id is the first char's code, so "C" gives 67, and a null item gives 0; firstLetter
        // must be non-empty because charAt(0) is not guarded here.
        CountryCodeBean item = getItem(position);
        if (item != null) {
            return item.getFirstLetter().charAt(0);
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_header, viewGroup, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Unlike getHeaderId, a failure here is caught and clears the header text.
        TextView textView = (TextView) viewHolder.itemView;
        try {
            CountryCodeBean item = getItem(position);
            if (item != null) {
                textView.setText(item.getFirstLetter());
            }
        } catch (Exception e) {
            textView.setText("");
        }
    }

    public void setChinese(boolean chinese) {
        isChinese = chinese;
    }
}

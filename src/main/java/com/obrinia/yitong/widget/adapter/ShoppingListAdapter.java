/*
 * Binds goods items to a load-more list: each row shows the name, the current and old prices
 * formatted with the _Rmb string resource, and a cover image loaded by Glide with a loading
 * placeholder.
 */
package com.obrinia.yitong.widget.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.ui.utils.ViewUtils;
import com.obrinia.yitong.R;
import com.obrinia.yitong.shopping.entity.GoodsEntity;

import java.util.List;

public class ShoppingListAdapter extends BaseAdapter<GoodsEntity>
        implements LoadMoreModule {

    public ShoppingListAdapter(@Nullable List<GoodsEntity> data) {
        super(R.layout.item_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsEntity entity) {
        holder.setText(R.id.tvName, entity.getGoodsName());
        // The price object's toString output is passed as the only format argument of the _Rmb
        // string.
        holder.setText(R.id.tvPrice, String.format(getString(R.string._Rmb), entity.getGoodsPrice().toString()));
        holder.setText(R.id.tvOldPrice, String.format(getString(R.string._Rmb), entity.getOldPrice().toString()));
        ViewUtils.setTextViewMiddleLine(holder.getView(R.id.tvOldPrice));

        Glide.with(getContext()).load(entity.getGoodsImg()).placeholder(R.mipmap.def_image_loading).into((ImageView) holder.getView(R.id.ivCover));

    }
}

/*
 * Binds each order-confirmation goods entry to a list row showing its name, its quantity prefixed
 * with "x", its formatted price, its image and an optional attribute subtitle.
 */
package com.obrinia.yitong.shopping.part;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.yitong.R;
import com.obrinia.yitong.shopping.entity.GoodsConfirmEntity;

import java.util.List;

public class GoodsConfirmAdapter extends BaseAdapter<GoodsConfirmEntity> {
    public GoodsConfirmAdapter(List<GoodsConfirmEntity> data) {
        super(R.layout.item_order_confirm_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsConfirmEntity item) {
        helper.setText(R.id.tvTitle, item.getGoodsName());
        helper.setText(R.id.tvNum, "x" + item.getNum());
        // getGoodsPrice() is dereferenced here, so every entry must carry a non-null price.
        helper.setText(R.id.tvPrice, getContext().getResources().getString(R.string._Rmb, item.getGoodsPrice().toString()));
        Glide.with(getContext()).load(item.getGoodsImage()).into((ImageView) helper.getView(R.id.ivAvatar));
        // Hides the subtitle when the attribute name is empty, which is what GoodsHelper sets for
        // goods bought without an attribute.
        helper.setGone(R.id.tvSubTitle, TextUtils.isEmpty(item.getAttributeName()));
        helper.setText(R.id.tvSubTitle, item.getAttributeName());
    }
}

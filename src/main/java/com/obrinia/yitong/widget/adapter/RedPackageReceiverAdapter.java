/*
 * Lists the receivers of a red package: nickname, receive time as given, the amount followed by 元
 * (yuan), and an avatar loaded with Glide.
 */
package com.obrinia.yitong.widget.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.bean.RedPackageUserBean;

import java.util.List;

public class RedPackageReceiverAdapter extends BaseAdapter<RedPackageUserBean> {

    public RedPackageReceiverAdapter(List<RedPackageUserBean> data) {
        super(R.layout.item_red_package_receiver, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPackageUserBean item) {
        helper.setText(R.id.tvNickName, item.getNickName());
        helper.setText(R.id.tvTime, item.getReceivetime());
        // The amount's toString is followed by "元", so 8.88 becomes "8.88元". getMoney must not be
        // null.
        helper.setText(R.id.tvMoney, item.getMoney().toString() + "元");

        Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.ivAvatar));
    }

}

/*
 * Lists message actions, each shown as an icon loaded with Glide from the item's image source,
 * together with its name.
 */
package com.obrinia.yitong.widget.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.bean.MessageAction;

import java.util.List;

public class MessageActionAdapter extends BaseAdapter<MessageAction> {

    public MessageActionAdapter(List<MessageAction> data) {
        super(R.layout.item_message_action, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageAction item) {
        Glide.with(getContext()).load(item.getImageSrc()).into((ImageView) helper.getView(R.id.ivIcon));
        helper.setText(R.id.tvName, item.getName());
    }
}

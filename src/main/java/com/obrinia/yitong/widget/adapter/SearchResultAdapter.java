/*
 * Shows user search results as a nickname and an avatar loaded with Glide; def_avatar is used when
 * the image load fails.
 */
package com.obrinia.yitong.widget.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.yitong.R;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter<LoginEntity> {

    public SearchResultAdapter(List<LoginEntity> data) {
        super(R.layout.item_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginEntity item) {
        helper.setText(R.id.tvNickName, item.getNickName());
        Glide.with(getContext()).load(item.getIcon()).error(R.drawable.def_avatar).into((ImageView) helper.getView(R.id.ivAvatar));
    }
}

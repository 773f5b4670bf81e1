/*
 * Shows the users who praised an item as a set of avatars; tapping one opens ContactInfoActivity
 * for that user. Paging is provided through LoadMoreModule.
 */
package com.obrinia.yitong.widget.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.yitong.R;
import com.obrinia.yitong.ui.activity.contact.ContactInfoActivity;
import com.obrinia.yitong.widget.bean.UserBean;

import java.util.List;

public class PraiseAdapter extends BaseAdapter<UserBean> implements LoadMoreModule {

    public PraiseAdapter(List<UserBean> data) {
        super(R.layout.item_praise_avatar, data);
        // The avatar is registered as a child click view so the listener receives its position.
        // The user id is read from getData at click time, so it follows the current list.
        addChildClickViewIds(R.id.ivAvatar);
        setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.ivAvatar){
                String userId = getData().get(position).getId();
                ContactInfoActivity.actionStart(getContext(), userId, false, null);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.ivAvatar));
    }

}

/*
 * Lists groups with load-more. Each row shows the group name, or a fixed default label when the
 * name is empty. The avatar is a nine-grid of up to nine member icons; when no icons come out, it
 * is the single default image view instead. One shared grid adapter is attached as each holder is
 * created, so convert only supplies the URLs.
 */
package com.obrinia.yitong.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MemberModel;
import com.obrinia.yitong.R;
import com.google.common.collect.Lists;
import com.lqr.ninegridimageview.LQRNineGridImageView;
import com.lqr.ninegridimageview.LQRNineGridImageViewAdapter;

import java.util.List;

public class GroupListAdapter extends BaseAdapter<GroupModel> implements LoadMoreModule {
    /**
     * Shared by every row; it loads each URL into its cell with Glide and keeps the grid's own
     * default way of creating image views.
     */
    LQRNineGridImageViewAdapter<String> adapter = new LQRNineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            Glide.with(context).load(s).into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }
    };

    public GroupListAdapter(List<GroupModel> data) {
        super(R.layout.item_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupModel item) {
        helper.setText(R.id.tvName, TextUtils.isEmpty(item.getGroupName()) ? "群聊" : item.getGroupName());
        LQRNineGridImageView lqrNineGridImageView = (LQRNineGridImageView) helper.getView(R.id.lqrAvatar);
        List<String> avatars = null;
        List<MemberModel> members = item.getMembers();
        // avatars stays null when members is null or empty, which picks the single-image branch
        // below.
        if (members != null && !members.isEmpty()) {
            avatars = createAvatars(members);
        }
        // Both views are set in each branch because rows are recycled; a reused row could
        // otherwise show both avatars or neither.
        if (avatars != null && !avatars.isEmpty()) {
            helper.setVisible(R.id.ivAvatar, false);
            helper.setVisible(R.id.lqrAvatar, true);
            lqrNineGridImageView.setImagesData(avatars);
        } else {
            helper.setVisible(R.id.ivAvatar, true);
            helper.setVisible(R.id.lqrAvatar, false);
        }
    }

    /**
     * Returns the first position whose id equals groupId, or -1; groupId must be non-null because
     * equals is called on it.
     */
    public int indexById(String groupId){
        List<GroupModel> data = getData();
        for(int i=0;i<data.size();i++){
            GroupModel groupModel = data.get(i);
            if(groupId.equals(groupModel.getId()))
                return i;
        }
        return -1;
    }

    /**
     * Copies icons in member order and stops at nine: 12 members give 9 URLs and 4 give 4. A null
     * icon is still added.
     */
    private List<String> createAvatars(List<MemberModel> members) {
        List<String> urls = Lists.newArrayList();
        int count = 0;
        for (int i = 0; i < members.size() && count < 9; i++) {
            MemberModel memberModel = members.get(i);
            urls.add(memberModel.getIcon());
            count++;
        }
        return urls;
    }

    /**
     * The grid adapter is attached once per holder here rather than on every bind; getViewOrNull
     * returns null instead of throwing when a layout lacks lqrAvatar.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        LQRNineGridImageView lqrAvatar = (LQRNineGridImageView) holder.getViewOrNull(R.id.lqrAvatar);
        if (lqrAvatar != null) {
            lqrAvatar.setAdapter(adapter);
        }
        return holder;
    }

}

/*
 * Binds group search results to rows showing the group name, a memo line and a grid of member
 * avatars. When a keyword has been set through setKeywords, the name and memo are passed to
 * SpanUtils so the keyword is drawn in the target color; otherwise plain text is shown. The grid's
 * image loader is attached once per view holder when it is created, and convert only supplies the
 * icon list for the group being bound.
 */
package com.obrinia.yitong.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.utils.SpanUtils;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.yitong.R;
import com.obrinia.yitong.support.SupportUtils;
import com.lqr.ninegridimageview.LQRNineGridImageView;
import com.lqr.ninegridimageview.LQRNineGridImageViewAdapter;

import java.util.List;

public class GroupSearchAdapter extends BaseAdapter<GroupModel> {

    /**
     * Search term from setKeywords; null or empty turns highlighting off. It is read during each
     * bind, so rows already on screen keep their old highlighting until they are bound again.
     */
    String keyword;

    int targetColor = Color.parseColor("#637DD4");

    //LQRNineGridImageView使用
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

    public GroupSearchAdapter(List<GroupModel> data) {
        super(R.layout.item_search_group_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupModel item) {
        if(TextUtils.isEmpty(keyword)){
            helper.setText(R.id.tvNickName, item.getGroupName());
            helper.setText(R.id.tvContent, TextUtils.isEmpty(item.getMemo1()) ? "" : item.getMemo1());
        }else {
            helper.setText(R.id.tvNickName, SpanUtils.generateSpannableString(new SpanUtils.SpanParams()
                    .setOriginalStr(item.getGroupName())
                    .setTargetCollection(new String[]{keyword})
                    .setTargetColor(targetColor)));
            // An empty memo is cleared directly instead of going to SpanUtils, so the highlighter
            // only receives non-empty text, and a recycled row does not keep another group's memo.
            if(TextUtils.isEmpty(item.getMemo1())){
                helper.setText(R.id.tvContent, "");
            }else {
                helper.setText(R.id.tvContent, SpanUtils.generateSpannableString(new SpanUtils.SpanParams()
                        .setOriginalStr(item.getMemo1())
                        .setTargetCollection(new String[]{keyword})
                        .setTargetColor(targetColor)));
            }
        }

        LQRNineGridImageView imageView = helper.getView(R.id.lqrAvatar);

        // SupportUtils builds the member avatar URLs from the group model, and the grid arranges
        // them into cells.
        List<String> iconList = SupportUtils.createMemberIconList(item);

        imageView.setImagesData(iconList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
        // getViewOrNull tolerates a layout without the grid view. The loader is set here, once per
        // holder, instead of on every bind.
        LQRNineGridImageView lqrAvatar = helper.getViewOrNull(R.id.lqrAvatar);
        if(lqrAvatar != null){
            lqrAvatar.setAdapter(adapter);
        }
        return helper;
    }

    public void setKeywords(String keyword) {
        this.keyword = keyword;
    }
}

/*
 * Shows message search hits grouped by conversation: a name, an avatar and a content line.
 * Personal chats load one icon with Glide. Groups show a grid of member icons built from the
 * item's icon value, or the default group image when there are none. The content line shows a hit
 * count when there is more than one hit; otherwise it shows the last message, with the keyword
 * from setKeywords highlighted.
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
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.yitong.R;
import com.obrinia.yitong.support.SupportUtils;
import com.obrinia.yitong.widget.bean.MessageSearchRecordBean;
import com.lqr.ninegridimageview.LQRNineGridImageView;
import com.lqr.ninegridimageview.LQRNineGridImageViewAdapter;

import java.util.List;

public class MessageSearchAdapter extends BaseAdapter<MessageSearchRecordBean> {

    /**
     * Keyword from setKeywords; null or empty turns highlighting off.
     */
    String keyword;

    int targetColor = Color.parseColor("#637DD4");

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

    public MessageSearchAdapter(List<MessageSearchRecordBean> data) {
        super(R.layout.item_search_message_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSearchRecordBean item) {
        helper.setText(R.id.tvNickName, item.getName());

        // The source is compared directly with the enum, so a null source is shown as a personal
        // chat.
        boolean isGroup = item.getMsgSource() == MsgSource.GROUP;

        helper.setVisible(R.id.ivAvatar, !isGroup);
        helper.setVisible(R.id.lqrAvatar, isGroup);

        if(!isGroup){
            Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.ivAvatar));
        }else {

            LQRNineGridImageView imageView = helper.getView(R.id.lqrAvatar);

            List<String> iconList = SupportUtils.createMemberIconList(item.getIcon());

            // A null or empty icon list falls back to the single avatar view with the default
            // group image, so an empty grid is never shown.
            if(iconList == null || iconList.isEmpty()){
                helper.setVisible(R.id.ivAvatar, true);
                helper.setVisible(R.id.lqrAvatar, false);
                Glide.with(getContext()).load(R.mipmap.default_group_avatar).into((ImageView) helper.getView(R.id.ivAvatar));
            }else {
                helper.setVisible(R.id.ivAvatar, false);
                helper.setVisible(R.id.lqrAvatar, true);
                imageView.setImagesData(iconList);
            }
        }

        // For example, number 5 shows "5条相关聊天记录" ("5 related chat records"), while 1 or less shows
        // the message itself.
        if(item.getNumber() > 1){
            helper.setText(R.id.tvContent, item.getNumber() + "条相关聊天记录");
        }else {
            if(TextUtils.isEmpty(keyword)) {
                helper.setText(R.id.tvContent, item.getLastMessage());
            }else {
                helper.setText(R.id.tvContent, SpanUtils.generateSpannableString(new SpanUtils.SpanParams()
                        .setOriginalStr(item.getLastMessage())
                        .setTargetCollection(new String[]{keyword})
                        .setTargetColor(targetColor)));
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
        // Attaches the shared Glide loader once per holder, only when the layout has the grid
        // view.
        LQRNineGridImageView imageView = helper.getViewOrNull(R.id.lqrAvatar);
        if(imageView != null){
            imageView.setAdapter(adapter);
        }
        return helper;
    }

    public void setKeywords(String keyword) {
        this.keyword = keyword;
    }


}

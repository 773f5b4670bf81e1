/*
 * Renders image-message chat rows. Type 3 is the user's own message; other types are someone
 * else's. convert loads the picture with Glide, sets the avatar, and shows either the send status
 * or the sender's nickname. Tapping the picture gathers the body of every image message (types 3
 * and 4) in the list and opens ImageBrowseActivity at the tapped one, and tapping resend forwards
 * the position to callBack. The constructor bounds mImageFrameHelper to 80–200dp, which
 * resetImageLayout uses to size the view from an image's width and height.
 */
package com.obrinia.im.agency;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.common.browser.ImageBrowseActivity;
import com.obrinia.im.Code;
import com.obrinia.im.ImageFrameHelper;
import com.obrinia.im.R;
import com.obrinia.im.core.IMAgency;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.ImageEntity;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.ui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageMessageAgency extends IMAgency {

    String loginUserImg = LoginSp.getUserImg();
    /**
     * Its size bounds are set once in the constructor.
     */
    ImageFrameHelper mImageFrameHelper;


    public ImageMessageAgency() {
        mImageFrameHelper = new ImageFrameHelper();
        mImageFrameHelper.setMaxWidth(DensityUtils.dp2px(200));
        mImageFrameHelper.setMaxHeight(DensityUtils.dp2px(200));
        mImageFrameHelper.setMinWidth(DensityUtils.dp2px(80));
        mImageFrameHelper.setMinHeight(DensityUtils.dp2px(80));
    }

    @Override
    public int getLayoutId(int type) {
        return type == 3 ? R.layout.chat_item_img_me : R.layout.chat_item_img_to;
    }

    @Override
    public void onChildClick(ImBean<IMContent> content, int position, View view, List<ImBean<IMContent>> list) {

        int id = view.getId();
        if (id == R.id.ivImage) {
            List<String> imageList = filterImageList(list);

            // This stays 0 if no body matches. The match is by string equality, so when the same
            // body appears twice the first index wins.
            int position0 = 0;

            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i).equals(content.getContent().getDataBody())) {
                    position0 = i;
                    break;
                }
            }

            // The cast requires the agency's context to be an Activity.
            ImageBrowseActivity.actionStart((Activity) context, imageList, position0, true);
        }

        if (id == R.id.tvReSend) {
            if (callBack != null) {
                callBack.clickReSend(position);
            }
        }
    }

    /**
     * Keeps list order and skips every item type other than 3 and 4; an empty list yields an empty
     * result.
     */
    private List<String> filterImageList(List<ImBean<IMContent>> list) {

        List<String> imageList = new ArrayList<>();
        for (ImBean<IMContent> con : list) {
            if (con.getItemType() != 3 && con.getItemType() != 4) {
                continue;
            }
            imageList.add(con.getContent().getDataBody());
        }
        return imageList;
    }

    @Override
    public Integer[] getChildClickIds() {
        return new Integer[]{R.id.ivImage, R.id.tvReSend};
    }

    @Override
    public void convert(BaseViewHolder holder, boolean isShow) {
        final int type = item.getItemType();
        boolean isMe = type == 3;

        ImageView ivImage = holder.getView(R.id.ivImage);


        holder.setGone(R.id.tvTime, !isShow);
        if (isShow) {
            holder.setText(R.id.tvTime, TimeUtils.asRecentTime(item.getCreateTime()));
        }

        Glide.with(context).load(item.getContent().getDataBody()).into(ivImage);


        if (isMe) {
            if (!TextUtils.isEmpty(loginUserImg)) {
                Glide.with(context).load(loginUserImg).into((ImageView) holder.getView(R.id.ivAvatar));
            } else {
                Glide.with(context).load(R.drawable.def_avatar).into((ImageView) holder.getView(R.id.ivAvatar));
            }
        } else {
            if (!TextUtils.isEmpty(item.getSender().getIcon())) {
                Glide.with(context).load(item.getSender().getIcon()).into((ImageView) holder.getView(R.id.ivAvatar));
            } else {
                Glide.with(context).load(R.drawable.def_avatar).into((ImageView) holder.getView(R.id.ivAvatar));
            }
        }

        // While the code is SENDING, the status shows the sending text and resend is hidden.
        // Otherwise a negative code shows the failure text and resend, and a non-negative code
        // hides both.
        if (isMe) {

            if (item.getCode() == Code.SENDING) {
                holder.setText(R.id.tvStatus, item.getCode() == Code.SENDING ? "正在发送.." : "");
                holder.setGone(R.id.tvStatus, !(item.getCode() == Code.SENDING));
                holder.setGone(R.id.tvReSend, true);
            } else {
                holder.setGone(R.id.tvReSend, item.getCode() >= 0);
                holder.setGone(R.id.tvStatus, item.getCode() >= 0);
                holder.setText(R.id.tvStatus, item.getCode() < 0 ? "发送失败" : "");
            }

        } else {
            holder.setGone(R.id.tvNickName, item.getMsgSource() == MsgSource.PERSONAL);
            holder.setText(R.id.tvNickName, item.getSender().getNickName());
        }
    }

    /**
     * compute returns a width and height pair as floats; both are truncated to int when applied to
     * the layout params.
     */
    private void resetImageLayout(ImageView ivImage, ImageEntity entity) {

        int w = entity.getWidth();
        int h = entity.getHeight();

        float[] fs = mImageFrameHelper.compute(w, h);

        ViewGroup.LayoutParams lp = ivImage.getLayoutParams();
        lp.width = (int) fs[0];
        lp.height = (int) fs[1];

        ivImage.setLayoutParams(lp);
    }

    @Override
    public int[] getLongClickIds() {
        return new int[]{R.id.ivAvatar, R.id.ivImage};
    }

    @Override
    public int getClickId() {
        return 0;
    }
}

/*
 * Renders red-packet chat rows. Type 11 is the user's own message; other types are someone else's.
 * convert takes the blessing text from a JSON body and picks the cover, tip and divider colour
 * from the content's read status, which the code treats as claimed. A tap on layBackground goes to
 * onChildClick, which posts a RedPackageClickEvent on the default EventBus carrying the message
 * and whether the user sent it.
 */
package com.obrinia.im.agency;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.im.R;
import com.obrinia.im.core.IMAgency;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.LuckMoneyBean;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.im.part.RedPackageClickEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RedPackageAgency extends IMAgency {

    /**
     * Read once when the agency is constructed.
     */
    String loginUserImg = LoginSp.getUserImg();

    @Override
    public void convert(BaseViewHolder holder, boolean isShow) {

        final int type = item.getItemType();

        holder.setGone(R.id.tvTime, !isShow);
        if (isShow) {
            holder.setText(R.id.tvTime, TimeUtils.asRecentTime(item.getCreateTime()));
        }

        String dataStr = item.getContent().getDataBody();

        LuckMoneyBean jsonBean = null;
        // Only a body starting with '{' is parsed as LuckMoneyBean; any other body falls back to
        // the default blessing text.
        if(dataStr.startsWith("{")){
            // A new Gson instance is created on every bind.
            jsonBean = new Gson().fromJson(dataStr, new TypeToken<LuckMoneyBean>() {}.getType());
        }

       String text =  jsonBean != null?jsonBean.getBlessingMsg():"恭喜发财，大吉大利";

        holder.setText(R.id.tvBlessingMessage,text);


        boolean isMe = type == 11;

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

        // When read status is true, the "unable" cover and lighter divider colour are used. The
        // tip text differs between the user's own packets and those from others.
        if (isMe) {
            if (item.getContent().isReadStatus()) {
                holder.setText(R.id.tvTip, "已被领取");
                holder.setBackgroundResource(R.id.layBackground, R.mipmap.cover_red_package_unable_me);
                holder.setBackgroundColor(R.id.line, Color.parseColor("#FFE2C9"));
            } else {
                holder.setText(R.id.tvTip, "");
                holder.setBackgroundResource(R.id.layBackground, R.mipmap.cover_red_package_normal_me);
                holder.setBackgroundColor(R.id.line, Color.parseColor("#EDA761"));
            }

        } else {
            if (item.getContent().isReadStatus()) {
                holder.setBackgroundResource(R.id.layBackground, R.mipmap.cover_red_package_unable_to);
                holder.setText(R.id.tvTip, "已领取");
                holder.setBackgroundColor(R.id.line, Color.parseColor("#FFE2C9"));
            } else {
                holder.setBackgroundResource(R.id.layBackground, R.mipmap.cover_red_package_normal_to);
                holder.setText(R.id.tvTip, "");
                holder.setBackgroundColor(R.id.line, Color.parseColor("#EDA761"));
            }

            holder.setGone(R.id.tvNickName, item.getMsgSource() == MsgSource.PERSONAL);
            holder.setText(R.id.tvNickName, item.getSender().getNickName());
        }
    }

    @Override
    public int getLayoutId(int type) {
        return type == 11 ? R.layout.chat_red_package_me : R.layout.chat_red_package_to;
    }

    @Override
    public void onChildClick(ImBean<IMContent> content, int position, View view, List<ImBean<IMContent>> list) {
        RedPackageClickEvent event = new RedPackageClickEvent(content);
        // The sender flag is true only for type 11.
        event.setSender(content.getItemType() == 11);

        EventBus.getDefault().post(event);
    }

    @Override
    public Integer[] getChildClickIds() {
        // The array is empty because clicks arrive through the layBackground id returned by
        // getClickId.
        return new Integer[0];
    }

    @Override
    public int getClickId() {
        return R.id.layBackground;
    }

    @Override
    public int[] getLongClickIds() {
        return new int[]{R.id.ivAvatar};
    }
}

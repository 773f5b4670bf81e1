/*
 * Renders the notice that a red packet was claimed. Type 15 shows the user's own claim; other
 * types show the sender's nickname. convert attaches a click listener to layContent directly and
 * tags the view with the bound message. On a click the listener reads the message back from the
 * tag, parses its JSON body, and posts a ClickRedPackageReceiveEvent carrying the trade number on
 * the default EventBus.
 */
package com.obrinia.im.agency;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.im.R;
import com.obrinia.im.core.IMAgency;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.LuckMoneyBean;
import com.obrinia.im.part.ClickRedPackageReceiveEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RedPackageReceiveAgency extends IMAgency {


    @Override
    public void convert(BaseViewHolder holder, boolean isShow) {

        boolean isMe = item.getItemType() == 15;

        if (isMe) {
            holder.setText(R.id.tvTipText, "你已领取了");
        } else {
            holder.setText(R.id.tvTipText, item.getSender().getNickName() + "领取了您的");
        }

        // The time is always shown here; isShow is not consulted.
        holder.setText(R.id.tvTime, TimeUtils.asRecentTime(item.getCreateTime()));

        // One shared listener serves every row. The tag is set again on each bind, so a recycled
        // view always points at its current message.
        holder.getView(R.id.layContent).setOnClickListener(onclick);
        holder.getView(R.id.layContent).setTag(item);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.chat_red_package_receive;
    }

    @Override
    public void onChildClick(ImBean<IMContent> content, int position, View view, List<ImBean<IMContent>> list) {

    }

    @Override
    public Integer[] getChildClickIds() {
        return new Integer[0];
    }

    @Override
    public int getClickId() {
        return 0;
    }

    View.OnClickListener onclick = v -> {

        // 红包详情
        ImBean content = (ImBean) v.getTag();
        if (content == null) {
            return;
        }

        String body = ((IMContent) content.getContent()).getDataBody();

        // An empty or non-JSON body posts nothing.
        if (!TextUtils.isEmpty(body) && body.startsWith("{")) {

            LuckMoneyBean jsonBean = new Gson().fromJson(body, new TypeToken<LuckMoneyBean>() {}.getType());
            if (jsonBean != null) {
                // 交易订单去查看详情
                ClickRedPackageReceiveEvent event = new ClickRedPackageReceiveEvent(content);
                event.setTradNo(jsonBean.getOutTradeNo());
                EventBus.getDefault().post(event);
            }
        }
    };
}

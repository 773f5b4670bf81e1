/*
 * Renders the one-line system notice for a recalled or expired message. Every type uses the same
 * layout, and the agency handles no clicks.
 */
package com.obrinia.im.agency;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.im.Code;
import com.obrinia.im.R;
import com.obrinia.im.core.IMAgency;
import com.obrinia.im.entity.IMContent;
import com.obrinia.im.entity.ImBean;

import java.util.List;

public class RecallAgency extends IMAgency {

    @Override
    public int getLayoutId(int type) {
        return R.layout.chat_recall;
    }

    @Override
    public void convert(BaseViewHolder holder, boolean isShow) {

        String content;
        int code = item.getCode();

        // equals is called on loginId, so loginId must be non-null here.
        boolean isMe = loginId.equals(item.getSender().getId());

        // Code.RECALL produces the recall text, addressed to "you" or to the sender's nickname.
        // Any other code is treated as auto-destroyed and shows validTimes formatted as MM-dd
        // HH:mm.
        if (code == Code.RECALL) {
            content = isMe ? "您 撤回了一条消息" : item.getSender().getNickName() + " 撤回了一条消息";
        } else {
            TimeUtils.longToString(item.getValidTimes(), "yyyy-MM-dd HH:mm:ss");
            content = "消息已自动销毁  " + TimeUtils.longToString(item.getValidTimes(), "MM-dd HH:mm");
        }

        holder.setText(R.id.tvContent, content);
    }

    @Override
    public void onChildClick(ImBean<IMContent> content, int position, View view, List<ImBean<IMContent>> list) {

    }

    @Override
    public Integer[] getChildClickIds() {
        return null;
    }

    @Override
    public int getClickId() {
        return 0;
    }

    @Override
    public int getLongClickId() {
        return 0;
    }
}

/*
 * Renders friend-request rows: each ApplyBean fills nickname, time and avatar, and its status and
 * source choose which of four status buttons is visible. indexOf gives callers a row position from
 * a request id.
 */
package com.obrinia.yitong.widget.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.yitong.R;
import com.obrinia.yitong.im.model.ApplyStatus;
import com.obrinia.yitong.widget.bean.ApplyBean;

import java.util.List;

public class AddContactRequestAdapter extends BaseAdapter<ApplyBean> {
    public AddContactRequestAdapter(List<ApplyBean> data) {
        super(R.layout.item_contact_request, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyBean item) {
        helper.setText(R.id.tvNickName, item.getNickName());
        helper.setText(R.id.tvTime,item.getAddTime());
        Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.ivAvatar));
        // Enum valueOf needs the exact constant name: an unknown string throws
        // IllegalArgumentException and a null one throws NullPointerException.
        ApplyStatus status = ApplyStatus.valueOf(item.getApplyStatus());

        // Rows are recycled, so all four buttons are hidden first; otherwise a reused row would
        // keep its previous item's button. A status other than REQUEST, REFUSED or PASS leaves all
        // four hidden.
        helper.setGone(R.id.btnAccept,true);
        helper.setGone(R.id.btnRefused, true);
        helper.setGone(R.id.btnAdded,true);
        helper.setGone(R.id.btnWaitAdd, true);
        // When fromSource contains "BE_", REQUEST shows btnAccept; in the other branch REQUEST
        // shows btnWaitAdd. REFUSED and PASS show the same buttons in both branches.
        boolean isBeAdd = !TextUtils.isEmpty(item.getFromSource())&&item.getFromSource().contains("BE_");
        if(isBeAdd){
            helper.setText(R.id.tvMessage,"请求添加你为好友！");
            switch (status) {
                case REQUEST:
                    helper.setGone(R.id.btnAccept,false);
                    break;
                case REFUSED:
                    helper.setGone(R.id.btnRefused, false);
                    break;
                case PASS:
                    helper.setGone(R.id.btnAdded, false);
                    break;
            }
        }else {
            helper.setText(R.id.tvMessage,"请求添加对方为好友！");
            switch (status) {
                case REQUEST:
                    helper.setGone(R.id.btnWaitAdd,false);
                    break;
                case REFUSED:
                    helper.setGone(R.id.btnRefused, false);
                    break;
                case PASS:
                    helper.setGone(R.id.btnAdded, false);
                    break;
            }
        }

    }

    /**
     * Linear scan that returns the first position whose getId() equals contactId, or -1; each item
     * id must be non-null.
     */
    public int indexOf(String contactId) {
        List<ApplyBean> data = getData();
        for(int i=0;i<data.size();i++){
            ApplyBean applyBean = data.get(i);
            if(applyBean.getId().equals(contactId))
                return i;
        }
        return -1;
    }
}

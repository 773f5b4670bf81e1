/*
 * Lists payment methods with a name, an icon and a checked or unchecked mark, and reports which
 * method is selected.
 */
package com.obrinia.yitong.shopping.part;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.yitong.R;

import java.util.List;

public class PayWayAdapter extends BaseAdapter<PayWayEntity> {

    public PayWayAdapter(List<PayWayEntity> list){
        super(R.layout.item_pay_way, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayWayEntity item) {
        helper.setText(R.id.tvName, item.getName());
        // getIcon is taken as a drawable resource id, boxed to Integer so that Glide loads it as a
        // resource.
        Glide.with(getContext()).load(Integer.valueOf(item.getIcon())).into((ImageView) helper.getView(R.id.ivCover));
        // The adapter only draws each entity's isSelect flag and never changes it.
        Glide.with(getContext()).load(Integer.valueOf(item.isSelect() ? R.mipmap.ic_checked_black : R.mipmap.ic_un_checked_gray)).into((ImageView) helper.getView(R.id.ivSelect));
    }

    //获取选中的项目
    public PayWayEntity getSelectedPayWay(){
        // Returns the first entity flagged as selected, or null when none is, so callers must
        // handle null; if several are flagged, the later ones are ignored.
        PayWayEntity payWay = null;
        for (PayWayEntity entity : getData()) {
            if(entity.isSelect()) {
                payWay = entity;
                break;
            }
        }
        return payWay;
    }
}

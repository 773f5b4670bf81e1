/*
 * Lists money records as a stack of card rows. Each row gets a background chosen by its place in
 * the list, its remark and time, a signed amount, and an icon chosen by purpose code. The amount's
 * sign and final color follow inoutType: positive values are incoming, zero is shown unsigned, and
 * negative values are shown with a minus. Paging is provided through LoadMoreModule.
 */
package com.obrinia.yitong.widget.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.bean.MoneyRecord;

import java.util.List;

public class RecordAdapter extends BaseAdapter<MoneyRecord> implements LoadMoreModule {

    /**
     * These two colors are applied after the sign branches and set the final amount color:
     * activeColor when inoutType is above 0, noActiveColor otherwise.
     */
    int activeColor = Color.parseColor("#ED464B");
    int noActiveColor = Color.parseColor("#323232");

    public RecordAdapter(List<MoneyRecord> data) {
        super(R.layout.item_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyRecord item) {
        setParentBackGround(helper, item);

        helper.setText(R.id.tvTitle, item.getRemarks());

        helper.setText(R.id.tvSubTitle, item.getAddTime());

        if (item.getInoutType() > 0) {
            // For example, inoutType 1 with an amount whose toString is 12.50 shows "+12.50". The
            // amount must not be null in the signed branches.
            helper.setText(R.id.tvValue, "+" + item.getAmount().toString());
            helper.setTextColor(R.id.tvValue, Color.parseColor("#ED464B"));
        } else if (item.getInoutType() == 0) {
            helper.setText(R.id.tvValue, String.valueOf(item.getAmount()));
            helper.setTextColor(R.id.tvValue, Color.parseColor("#333333"));
        } else {
            // A negative inoutType puts "-" in front of the amount's own text.
            helper.setText(R.id.tvValue, "-" + item.getAmount().toString());
            helper.setTextColor(R.id.tvValue, Color.parseColor("#333333"));
        }

        helper.setTextColor(R.id.tvValue, item.getInoutType() > 0 ? activeColor : noActiveColor);

        Glide.with(getContext()).load(getAvatar(item)).into((ImageView) helper.getView(R.id.ivAvatar));
    }

    private int getAvatar(MoneyRecord item) {

        // Purpose 2 gets the recharge icon; 3, 4 and 6 get the red package icon; 7 gets the
        // withdraw icon; any other value, such as 1 or 5, gets the shopping icon.
        if(item.getPurpose() == 2){
            return R.mipmap.recharge_ca;
        }else if(item.getPurpose() == 3 || item.getPurpose() == 4 || item.getPurpose() == 6){
            return R.mipmap.red_package_ac;
        }else if(item.getPurpose() == 7){
            return R.mipmap.withdraw_ca;
        }else {
            return R.mipmap.shopping_ac;
        }
    }

    /**
     * Picks corners from the position and list size at bind time. For size 3, row 0 gets top
     * corners, row 1 the plain fill and row 2 bottom corners; a single row is rounded on all
     * sides.
     */
    private void setParentBackGround(BaseViewHolder helper, Object item) {
        int position = helper.getAdapterPosition();

        int size = getData().size();

        // An empty list returns without setting any background.
        if (size <= 0) {
            return;
        } else if (size == 1) {
            helper.setBackgroundResource(R.id.parent, R.drawable.cover_white_corner_10);
        } else {
            if (position == 0) {
                helper.setBackgroundResource(R.id.parent, R.drawable.cover_white_top_corner);
            } else if (position == size - 1) {
                helper.setBackgroundResource(R.id.parent, R.drawable.cover_white_bottom_corner);
            } else {
                helper.setBackgroundResource(R.id.parent, R.drawable.cover_white_solid);
            }
        }
    }
}

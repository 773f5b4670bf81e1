/*
 * Lists red package money records, each with a remark, a time and a signed amount. Paging is
 * provided through LoadMoreModule.
 */
package com.obrinia.yitong.widget.adapter;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.bean.MoneyRecord;

import java.util.List;

public class RedPackageRecordAdapter extends BaseAdapter<MoneyRecord> implements LoadMoreModule {

    public RedPackageRecordAdapter(List<MoneyRecord> data) {
        super(R.layout.item_red_package_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyRecord item) {
        helper.setText(R.id.tvTitle, item.getRemarks());
        helper.setText(R.id.tvTime, item.getAddTime());

        // A positive inoutType adds "+", zero shows the amount as it is, and a negative one adds
        // "-". For example, inoutType -1 with amount 20 shows "-20".
        if (item.getInoutType() > 0) {
            helper.setText(R.id.tvValue, "+" + item.getAmount().toString() );
        } else if (item.getInoutType() == 0) {
            helper.setText(R.id.tvValue, String.valueOf(item.getAmount()));
        } else {
            helper.setText(R.id.tvValue, "-" + item.getAmount().toString());
        }
    }
}

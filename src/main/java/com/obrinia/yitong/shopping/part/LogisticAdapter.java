/*
 * Shows logistics tracking entries, each row with its remark text and time.
 */
package com.obrinia.yitong.shopping.part;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.yitong.R;
import com.obrinia.yitong.shopping.entity.LogisticBean;

import java.util.List;

public class LogisticAdapter extends BaseMultiItemQuickAdapter<LogisticBean, BaseViewHolder> {
    public LogisticAdapter(List<LogisticBean> data) {
        super(data);
        // Registers four layouts keyed by item types 0 to 3, and each bean's item type picks one
        // of them. convert fills the same tvContent and tvTime ids whatever the type, so every
        // layout needs both views.
        addItemType(0, R.layout.item_logistic_0);
        addItemType(1, R.layout.item_logistic_1);
        addItemType(2, R.layout.item_logistic_2);
        addItemType(3, R.layout.item_logistic_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticBean item) {
        helper.setText(R.id.tvContent, item.getRemark());
        helper.setText(R.id.tvTime, item.getDatetime());
    }
}

/*
 * Single callback for one PageBean page of MoneyRecord entries, with exactly the same method
 * signature as RecordView.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.bean.PageBean;
import com.obrinia.yitong.widget.bean.MoneyRecord;

public interface RedPackageRecordView extends BaseView {
    void getMoneyRecordSuccess(PageBean<MoneyRecord> t);
}

/*
 * Single callback that delivers one PageBean page of MoneyRecord entries; RedPackageRecordView
 * declares the same signature.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.bean.PageBean;
import com.obrinia.yitong.widget.bean.MoneyRecord;

public interface RecordView extends BaseView {
    void getMoneyRecordSuccess(PageBean<MoneyRecord> t);
}

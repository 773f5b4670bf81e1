/*
 * Loads one page of the user's money flow from the account API and hands it to RecordView, with
 * failures shown as a long toast.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.bean.PageBean;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.RecordView;
import com.obrinia.yitong.widget.bean.MoneyRecord;

import java.util.Map;

public class RecordPresenter extends BasePresenter<RecordView> {

    public RecordPresenter(RecordView view){
        super(view);
    }

    /**
     * params is forwarded as given, so any paging values must already be in it; the reply arrives
     * as a PageBean of MoneyRecord. No loading dialog is shown here, but both outcomes hide it,
     * which closes one the caller may have opened.
     */
    public void getMyMoneyFlow(Map<String, Object> params) {
        mDisposable.add(
                HttpManager.accountApi()
                        .getMyMoneyFlow(params, getToken())
                        .compose(RxHelper.<PageBean<MoneyRecord>>handleResult())
                        .as(mView.bindAutoDispose())
                        .subscribeWith(new AppSubscriber<PageBean<MoneyRecord>>(mView) {
                            @Override
                            protected void _onNext(PageBean<MoneyRecord> moneyRecordPageBean) {
                                mView.hideLoadingDialog();
                                mView.getMoneyRecordSuccess(moneyRecordPageBean);
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(message);
                            }
                        }));
    }
}

/*
 * Loads the same account-API money flow as RecordPresenter, one PageBean of MoneyRecord at a time,
 * and delivers it to RedPackageRecordView.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.bean.PageBean;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.RedPackageRecordView;
import com.obrinia.yitong.widget.bean.MoneyRecord;

import java.util.Map;

public class RedPackageRecordPresenter extends BasePresenter<RedPackageRecordView> {

    public RedPackageRecordPresenter(RedPackageRecordView view){
        super(view);
    }

    /**
     * Same request and callbacks as RecordPresenter.getMyMoneyFlow. Any narrowing of the list to
     * particular records has to come from the keys in params, since the call itself adds only the
     * token.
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

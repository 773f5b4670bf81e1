/*
 * Fetches the logged-in user's wallet balance with the current token and hands it to
 * MinePurseView, hiding the loading dialog on either outcome.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.MinePurseView;

import java.math.BigDecimal;

public class MinePursePresenter extends BasePresenter<MinePurseView> {

    public MinePursePresenter(MinePurseView mView) {
        super(mView);
    }

    /**
     * 我的余额
     */
    public void getMyBalance() {
        // The balance arrives as a BigDecimal, so the amount keeps exact decimals. On failure the
        // view receives nothing and the error text is shown as a toast instead.
        mDisposable.add(HttpManager.serviceApi()
                .getMyBalance(getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<BigDecimal>(mView) {
                    @Override
                    protected void _onNext(BigDecimal response) {
                        mView.hideLoadingDialog();
                        mView.getMyBalanceSuccess(response);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }

}

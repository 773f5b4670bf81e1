/*
 * Sends add and update address requests for the bound EditAddressView and reports the outcome back
 * to it. Each call shows a loading dialog and posts the parameter map with the stored token.
 * RxHelper.handleResult then turns the raw response into a result or an error. The dialog is
 * hidden on either outcome: success calls the view's matching callback, and failure shows the
 * error text in a long toast.
 */
package com.obrinia.yitong.support.address;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;

import java.util.Map;

/**
 * 编辑地址
 *
 * **/

public class EditAddressPresenter extends BasePresenter<EditAddressView> {
    public EditAddressPresenter(EditAddressView mView) {
        super(mView);
    }

    /**
     * The subscription is added to mDisposable and also bound to the view's lifecycle through
     * bindAutoDispose, so either one can drop it.
     */
    public void addAddress(Map<String, Object> params){
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi()
                .addAddress(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                        mView.addAddressSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));


    }

    /**
     * Same flow as addAddress but through updateAddr; only the success callback differs.
     */
    public void updateAddress(Map<String, Object> params){
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi()
                .updateAddr(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                        mView.updateAddressSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));


    }
}

/*
 * Runs the three address requests for AddressActivity: load the list, set the default and delete.
 * Each call takes the token from getToken and passes its result through RxHelper.handleResult.
 * Each is also tied to the view's lifecycle with bindAutoDispose and added to mDisposable. On
 * success the matching AddressView callback runs; on error the loading dialog is hidden and the
 * message is shown as a long toast.
 */
package com.obrinia.yitong.support.address;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;

import java.util.List;
import java.util.Map;

public class AddressPresenter extends BasePresenter<AddressView> {


    public AddressPresenter(AddressView view) {
        super(view);
    }


    public void reqAddressList() {
        // No loading dialog is shown here, since the list also loads on pull-to-refresh, which has
        // its own indicator.
        mDisposable.add(HttpManager.serviceApi().getUserAddrList(getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<AddressEntity>>(mView) {
                    @Override
                    protected void _onNext(List<AddressEntity> data) {
                        mView.hideLoadingDialog();
                        mView.reqAddressListSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }


    public void reqSetAsDefAddress(Map<String, Object> params) {
        // The request map must hold "addrId". AddressActivity builds it from the tapped row.
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi().reqSetAsDefAddress(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Boolean>(mView) {
                    @Override
                    protected void _onNext(Boolean data) {
                        mView.hideLoadingDialog();
                        // The view is told whether the server accepted the change.
                        mView.reqSetAsDefAddressSuccess(Boolean.TRUE.equals(data));
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    public void reqDeleteAddress(Map<String, Object> params) {
        mView.showLoadingDialog();
        // Same flow as set-default, except the raw result goes to the view, which then checks it
        // for true itself.
        mDisposable.add(HttpManager.serviceApi().reqDeleteAddress(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Boolean>(mView) {
                    @Override
                    protected void _onNext(Boolean data) {
                        mView.hideLoadingDialog();
                        // Data may be null here; AddressActivity only removes the row on
                        // Boolean.TRUE.
                        mView.reqDeleteAddressSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }
}

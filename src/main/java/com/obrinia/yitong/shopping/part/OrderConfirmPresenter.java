/*
 * Runs the order-confirmation screen's network calls: creating an order from a parameter map and
 * loading the user's default address. Each request sends the session token, unwraps the response
 * through RxHelper.handleResult, binds to the view's auto-dispose lifecycle and is added to the
 * presenter's disposables. Success hands the result to the matching OrderConfirmView callback,
 * failure shows the message as a long toast, and both outcomes hide the loading dialog.
 */
package com.obrinia.yitong.shopping.part;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;
import com.obrinia.yitong.support.address.AddressEntity;

import java.util.Map;

public class OrderConfirmPresenter extends BasePresenter<OrderConfirmView> {
    public OrderConfirmPresenter(OrderConfirmView mView) {
        super(mView);
    }

    public void createOrder(Map<String, Object> params){
        // The params map is sent unchanged. createOrderSuccess is called only on success; on a
        // failure the caller learns of it only through the toast.
        mDisposable.add(HttpManager.serviceApi().createOrder(params, getToken())
            .compose(RxHelper.handleResult())
            .as(mView.bindAutoDispose())
            .subscribeWith(new AppSubscriber<ShoppingOrderEntity>(mView){
                @Override protected void _onNext(ShoppingOrderEntity data) {
                    mView.hideLoadingDialog();
                    mView.createOrderSuccess(data);
                }
                @Override protected void _onError(String message) {
                    mView.hideLoadingDialog();
                    ToastUtils.showLong(message);
                }
            }));
    }

    public void getUserDefaultAddr(){
        // On failure only the toast appears and getUserDefaultAddrSuccess is not called.
        mDisposable.add(HttpManager.serviceApi().getUserDefaultAddr(getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<AddressEntity>(mView){
                    @Override protected void _onNext(AddressEntity data) {
                        mView.hideLoadingDialog();
                        mView.getUserDefaultAddrSuccess(data);
                    }
                    @Override protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }
}

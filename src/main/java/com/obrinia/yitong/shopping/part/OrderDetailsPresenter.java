/*
 * Drives the order-details screen's requests: fetching order info, checking whether a payment
 * password exists, confirming receipt, and applying for a refund or a return. Every call follows
 * the same chain of token, RxHelper.handleResult, view-bound auto-dispose and the presenter's
 * disposable set, and success goes to the matching OrderDetailsView callback. Each failure hides
 * the loading dialog, and every call except the password check also shows the server message as a
 * long toast.
 */
package com.obrinia.yitong.shopping.part;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;

import java.util.Map;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsView> {
    public OrderDetailsPresenter(OrderDetailsView mView) {
        super(mView);
    }

    public void getOrderInfo(Map<String, Object> params){
        // The order entity from the server goes straight to getOrderInfoSuccess, and on failure
        // that callback is not called.
        mDisposable.add(HttpManager.serviceApi().getOrderInfo(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<ShoppingOrderEntity>(mView){
                    @Override protected void _onNext(ShoppingOrderEntity data) {
                        mView.hideLoadingDialog();
                        mView.getOrderInfoSuccess(data);
                    }
                    @Override protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    public void isSetPayPwd(){
        // Unlike the other calls here, this one takes the token from LoginSp.getToken rather than
        // the presenter's getToken.
        mDisposable.add(HttpManager.accountApi().isSetPayPwd(LoginSp.getToken())/*密码状态*/
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Integer>(mView){
                    @Override protected void _onNext(Integer data) {
                        mView.hideLoadingDialog();
                        // Only 1 counts as set, so 0, any other value or a null body gives false.
                        mView.isSetPayPwd(data != null && data == 1);//0未设置，1设置
                    }
                    // No toast and no isSetPayPwd callback here, so the view gets no answer when
                    // the check fails.
                    @Override protected void _onError(String message) {
                        mView.hideLoadingDialog();
                    }
                }));
    }

    public void confirmReceipt(Map<String, Object> params){
        // The response body is untyped and is passed as-is to confirmReceiptSuccess.
        mDisposable.add(HttpManager.serviceApi().confirmReceipt(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView){
                    @Override protected void _onNext(Object data) {
                        mView.hideLoadingDialog();
                        mView.confirmReceiptSuccess(data);
                    }
                    @Override protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    public void applyRefund(Map<String, Object> params){
        // applyRefund and applyReturn differ only in endpoint and view callback, and both send the
        // params map unchanged.
        mDisposable.add(HttpManager.serviceApi().applyRefund(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView){
                    @Override protected void _onNext(Object data) {
                        mView.hideLoadingDialog();
                        mView.applyRefundSuccess(data);
                    }
                    @Override protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    public void applyReturn(Map<String, Object> params){
        mDisposable.add(HttpManager.serviceApi().applyReturn(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView){
                    @Override protected void _onNext(Object data) {
                        mView.hideLoadingDialog();
                        mView.applyReturnSuccess(data);
                    }
                    @Override protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }
}

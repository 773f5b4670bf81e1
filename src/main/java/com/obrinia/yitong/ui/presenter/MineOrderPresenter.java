/*
 * Runs the user's order requests: listing, detail, confirming receipt, and applying for a refund
 * or a return. Each method passes the caller's parameter map unchanged to the service API together
 * with the current token. It then unwraps the result with RxHelper.handleResult, binds the
 * subscription to the view's lifecycle and keeps it in mDisposable. None of them shows the loading
 * dialog, but every callback hides it. Success forwards the result to the matching view method,
 * and failure shows the error text as a long toast.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.bean.PageBean;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;
import com.obrinia.yitong.ui.view.MineOrderView;

import java.util.Map;

public class MineOrderPresenter extends BasePresenter<MineOrderView> {

    public MineOrderPresenter(MineOrderView mView) {
        super(mView);
    }

    /**
     * 订单列表
     */
    public void userOrderList(Map<String, Object> params) {
        // Yields one page of orders as a PageBean, handed to the view as is; the paging keys are
        // whatever the caller put in params.
        mDisposable.add(HttpManager.serviceApi()
                .userOrderList(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<PageBean<ShoppingOrderEntity>>(mView) {
                    @Override
                    protected void _onNext(PageBean<ShoppingOrderEntity> response) {
                        mView.hideLoadingDialog();
                        mView.userOrderListSuccess(response);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }

    /**
     * 订单详情
     */
    public void getOrderInfo(Map<String, Object> params) {
        // The detail comes back as the same ShoppingOrderEntity type that the list pages hold.
        mDisposable.add(HttpManager.serviceApi()
                .getOrderInfo(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<ShoppingOrderEntity>(mView) {
                    @Override
                    protected void _onNext(ShoppingOrderEntity response) {
                        mView.hideLoadingDialog();
                        mView.getOrderInfoSuccess(response);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }

    /**
     * 确认收货
     */
    public void confirmReceipt(Map<String, Object> params) {
        // The confirmation result is untyped and is passed through to the view without being read
        // here.
        mDisposable.add(HttpManager.serviceApi()
                .confirmReceipt(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object response) {
                        mView.hideLoadingDialog();
                        mView.confirmReceiptSuccess(response);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }

    /**
     * 申请退款
     */
    public void applyRefund(Map<String, Object> params) {
        // The refund request and the return request below differ only in the endpoint and the view
        // callback; in both, the Object response is forwarded unread.
        mDisposable.add(HttpManager.serviceApi()
                .applyRefund(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object response) {
                        mView.hideLoadingDialog();
                        mView.applyRefundSuccess(response);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }

    /**
     * 申请退货
     */
    public void applyReturn(Map<String, Object> params) {
        mDisposable.add(HttpManager.serviceApi()
                .applyReturn(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object response) {
                        mView.hideLoadingDialog();
                        mView.applyReturnSuccess(response);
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

/*
 * Runs the recharge screen's server calls: one creates a recharge order through the account API,
 * and two ask the service API for an AliSession or a WxPaySession. None of the three shows the
 * loading dialog itself, but each hides it when its request ends, on success and on failure alike.
 * Results go to RechargeView's matching success callback, and errors become long toasts. Each
 * subscription is kept in mDisposable and passed through the view's bindAutoDispose converter.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.pay.ali.AliSession;
import com.obrinia.yitong.pay.wx.WxPaySession;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;
import com.obrinia.yitong.ui.view.RechargeView;

import java.util.Map;

public class RechargePresenter extends BasePresenter<RechargeView> {

    public RechargePresenter(RechargeView view){
        super(view);
    }

    /**
     * Posts params with the token; the ShoppingOrderEntity from the compose step is handed to the
     * view unchanged. Nothing here starts a payment, because goPayAli and goPayWeXin are separate
     * calls.
     */
    public void userRecharge(Map<String, Object> params) {
        mDisposable.add(
                HttpManager.accountApi()
                        .userRecharge(params, getToken())
                        .compose(RxHelper.<ShoppingOrderEntity>handleResult())
                        .as(mView.bindAutoDispose())
                        .subscribeWith(new AppSubscriber<ShoppingOrderEntity>(mView) {
                            @Override
                            protected void _onNext(ShoppingOrderEntity shoppingOrderEntity) {
                                mView.hideLoadingDialog();
                                mView.userRechargeSuccess(shoppingOrderEntity);
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(message);
                            }
                        }));
    }

    /**
     * Uses serviceApi, not accountApi like userRecharge, and passes params as given; the
     * AliSession goes straight to goPayAliSuccess.
     */
    public void goPayAli(Map<String, Object> params) {
        mDisposable.add(
                HttpManager.serviceApi()
                        .goPayAli(params, getToken())
                        .compose(RxHelper.<AliSession>handleResult())
                        .as(mView.bindAutoDispose())
                        .subscribeWith(new AppSubscriber<AliSession>(mView) {
                            @Override
                            protected void _onNext(AliSession aliSession) {
                                mView.hideLoadingDialog();
                                mView.goPayAliSuccess(aliSession);
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(message);
                            }
                        }));
    }

    /**
     * Calls the API method goPayWeChat while the presenter method is named goPayWeXin; the
     * resulting WxPaySession goes to goPayWeXinSuccess.
     */
    public void goPayWeXin(Map<String, Object> params) {
        mDisposable.add(
                HttpManager.serviceApi()
                        .goPayWeChat(params, getToken())
                        .compose(RxHelper.<WxPaySession>handleResult())
                        .as(mView.bindAutoDispose())
                        .subscribeWith(new AppSubscriber<WxPaySession>(mView) {
                            @Override
                            protected void _onNext(WxPaySession wxPaySession) {
                                mView.hideLoadingDialog();
                                mView.goPayWeXinSuccess(wxPaySession);
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(message);
                            }
                        }));
    }
}

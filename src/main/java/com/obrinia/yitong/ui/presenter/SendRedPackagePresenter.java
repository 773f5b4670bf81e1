/*
 * Backs the send-red-package screen with a check of whether a pay password is set and two sends,
 * one to a person and one to a group. The sends show the loading dialog before their request. The
 * check does not show it, but every callback hides it. The token from getToken() goes with each
 * request, and failures end as long toasts.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.SendRedPackageView;

import java.util.Map;

public class SendRedPackagePresenter extends BasePresenter<SendRedPackageView> {

    public SendRedPackagePresenter(SendRedPackageView view){
        super(view);
    }

    /**
     * Takes no params; the Integer from the compose step is passed raw to the view's isSetPayPwd.
     * This presenter does not branch on its value, so its meaning is left to the view.
     */
    public void isSetPayPwd() {
        mDisposable.add(
                HttpManager.accountApi()
                        .isSetPayPwd(getToken())
                        .compose(RxHelper.<Integer>handleResult())
                        .as(mView.bindAutoDispose())
                        .subscribeWith(new AppSubscriber<Integer>(mView) {
                            @Override
                            protected void _onNext(Integer integer) {
                                mView.hideLoadingDialog();
                                mView.isSetPayPwd(integer);
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(message);
                            }
                        }));
    }

    /**
     * Shows the dialog before the request so progress is visible while the send runs; the returned
     * String is handed to sendLuckyMoney2PersonSuccess unchanged.
     */
    public void sendLuckyMoney2Person(Map<String, Object> params) {
        mView.showLoadingDialog();
        mDisposable.add(
                HttpManager.serviceApi()
                        .sendLuckyMoney2Person(params, getToken())
                        .compose(RxHelper.<String>handleResult())
                        .as(mView.bindAutoDispose())
                        .subscribeWith(new AppSubscriber<String>(mView) {
                            @Override
                            protected void _onNext(String s) {
                                mView.hideLoadingDialog();
                                mView.sendLuckyMoney2PersonSuccess(s);
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(message);
                            }
                        }));
    }

    /**
     * Differs from sendLuckyMoney2Person only in the service API method it calls.
     */
    public void sendLuckyMoney2Group(Map<String, Object> params) {
        mView.showLoadingDialog();
        mDisposable.add(
                HttpManager.serviceApi()
                        .sendLuckyMoney2Group(params, getToken())
                        .compose(RxHelper.<String>handleResult())
                        .as(mView.bindAutoDispose())
                        .subscribeWith(new AppSubscriber<String>(mView) {
                            @Override
                            protected void _onNext(String s) {
                                mView.hideLoadingDialog();
                                // The group send reports success through the person callback, so
                                // the callback alone does not tell the view which kind of send
                                // finished.
                                mView.sendLuckyMoney2PersonSuccess(s);
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(message);
                            }
                        }));
    }
}

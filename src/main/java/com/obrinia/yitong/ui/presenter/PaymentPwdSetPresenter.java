/*
 * Handles setting a payment password: requesting an SMS code, then submitting the new password.
 * Both methods pass the caller's map to the account API, hide the loading dialog on either outcome
 * and toast the error text on failure.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.PaymentPwdSetView;

import java.util.Map;

public class PaymentPwdSetPresenter extends BasePresenter<PaymentPwdSetView> {

    public PaymentPwdSetPresenter(PaymentPwdSetView mView) {
        super(mView);
    }

    /**
     * 获取验证码（无需token）
     */
    public void sendSmsCodeNoToken(Map<String, Object> params) {
        // Sent without a token, unlike the other requests here; the returned string is given to
        // the view as is.
        mDisposable.add(HttpManager.accountApi()
                .sendSmsCodeGetNoToken(params)
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<String>(mView) {
                    @Override
                    protected void _onNext(String response) {
                        mView.hideLoadingDialog();
                        mView.sendSmsCodeNoTokenSuccess(response);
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
     * 设置支付密码
     */
    public void updatePayPassword(Map<String, Object> params) {
        // Uses the current token. The response body is ignored, and the view is only told that the
        // update succeeded.
        mDisposable.add(HttpManager.accountApi()
                .updatePayPassword(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object response) {
                        mView.hideLoadingDialog();
                        mView.updatePayPasswordSuccess();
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

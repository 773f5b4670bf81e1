/*
 * Issues the payment screen's requests: checking the payment-password status and starting WeChat,
 * balance or Alipay payment from a parameter map. Each call is unwrapped by RxHelper.handleResult,
 * tied to the view's auto-dispose and kept in the presenter's disposables. Success hides the
 * loading dialog and forwards the result to the PayView callback, and failure hides it and toasts
 * the message. WeChat and Alipay return WxPaySession and AliSession objects, while balance payment
 * returns an untyped body.
 */
package com.obrinia.yitong.shopping.part;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.pay.ali.AliSession;
import com.obrinia.yitong.pay.wx.WxPaySession;

import java.util.Map;

public class PayPresenter extends BasePresenter<PayView> {
    public PayPresenter(PayView view) {
        super(view);
    }
    public void isSetPayPwd(){
        // Uses the presenter's getToken, while the three payment calls below read LoginSp.getToken
        // directly.
        mDisposable.add(HttpManager.accountApi().isSetPayPwd(getToken())
            .compose(RxHelper.handleResult())
            .as(mView.bindAutoDispose())
            .subscribeWith(new AppSubscriber<Integer>(mView){
                @Override protected void _onNext(Integer data) {
                    mView.hideLoadingDialog();
                    // Passes the raw Integer, possibly null, through unchanged, unlike
                    // OrderDetailsPresenter, which reduces it to a boolean; the view must read the
                    // value itself.
                    mView.isSetPayPwd(data);
                }
                @Override protected void _onError(String message) {
                    mView.hideLoadingDialog();
                    ToastUtils.showLong(message);
                }
            }));
    }

    public void goPayWeChat(Map<String, Object> map){
        mDisposable.add(HttpManager.serviceApi().goPayWeChat(map, LoginSp.getToken())//微信支付
            .compose(RxHelper.handleResult())
            .as(mView.bindAutoDispose())
            .subscribeWith(new AppSubscriber<WxPaySession>(mView){
                @Override protected void _onNext(WxPaySession data) {
                    mView.hideLoadingDialog();
                    mView.goPayWeChatSuccess(data);
                }
                @Override protected void _onError(String message) {
                    mView.hideLoadingDialog();
                    ToastUtils.showLong(message);
                }
            }));
    }

    public void goPayBalance(Map<String, Object> map){
        // The map is sent unchanged, and the untyped response goes straight to
        // goPayBalanceSuccess.
        mDisposable.add(HttpManager.serviceApi().goPayBalance(map, LoginSp.getToken())//余额支付
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView){
                    @Override protected void _onNext(Object data) {
                        mView.hideLoadingDialog();
                        mView.goPayBalanceSuccess(data);
                    }
                    @Override protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    public void goPayAli(Map<String, Object> map){
        mDisposable.add(HttpManager.serviceApi().goPayAli(map, LoginSp.getToken())//支付宝支付
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<AliSession>(mView){
                    @Override protected void _onNext(AliSession data) {
                        mView.hideLoadingDialog();
                        mView.goPayAliSuccess(data);
                    }
                    @Override protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }
}

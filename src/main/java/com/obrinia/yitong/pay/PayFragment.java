/*
 * A fragment with no UI that drives payments for its host. It fetches payment sessions or balance
 * payments from the server and launches WeChat or Alipay app payments. It reports everything
 * through one PayCallBack: the host, if it implements the interface, is picked up on attach, and
 * setPayCallBack can replace it. Server requests go through HttpManager with the LoginSp token; on
 * success they hand the result to a matching default method, and on failure they show a toast.
 * App-payment results come back like this: Alipay through mHandler and WeChat through a WxPayEvent
 * on EventBus. Both end in onPayCallBack with a PayResultCode.
 */
package com.obrinia.yitong.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.BaseNoUIFragment;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.pay.ali.AliSession;
import com.obrinia.yitong.pay.wx.WxPayEvent;
import com.obrinia.yitong.pay.wx.WxPaySession;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shares the same payment flow as PayController, but as a fragment tied to the host's lifecycle
 * instead of a plain object with a manual release.
 */
public class PayFragment extends BaseNoUIFragment {

    /**
     * The message what value for Alipay results posted to mHandler.
     */
    final int ALI_PAY = 2;
    PayCallBack payCallBack;

    @Override
    protected void initView() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host only becomes the callback if it implements PayCallBack. Otherwise payCallBack
        // stays as it was, which may be null, until setPayCallBack is called.
        if (context instanceof PayCallBack) {
            payCallBack = (PayCallBack) context;
        }
    }

    /**
     * Lets a host that does not implement PayCallBack, or a child component, receive results. A
     * later onAttach with a PayCallBack context overwrites it.
     */
    public void setPayCallBack(PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public void reqWxAppPayment(WxPaySession data, Context context) {
        if (data == null) {
            return;
        }
        // All request fields come from the server's WxPaySession, which goPayWeChat fetches. The
        // outcome arrives later in onWxPayNotify.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = data.getAppid();//要发起的支付的appid
        req.partnerId = data.getPartnerid();//商户id
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();//扩展字段
        req.nonceStr = data.getNoncestr();//随机字符串
        req.timeStamp = data.getTimestamp();//时间戳
        req.sign = data.getSign();//签名
        api.sendReq(req);
    }

    /**
     * Created while the fragment is being constructed, so it delivers on that thread's looper.
     * Alipay results reach payCallBack there, not on the worker.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_PAY:
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // Same mapping as PayController: "9000" gives success, "6001" gives cancel,
                    // and any other value or null gives error.
                    String resultStatus = result.get("resultStatus");
                    if (payCallBack == null) {
                        return;
                    }
                    // A null callback drops the result quietly, so a host that attaches late never
                    // learns of this payment.
                    if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                        payCallBack.onPayCallBack(PayResultCode.Pay_SUCCESS, PayWay.ALI);
                    } else {
                        if ("6001".equals(resultStatus)) {
                            payCallBack.onPayCallBack(PayResultCode.Pay_CANCEL, PayWay.ALI);
                        } else {
                            payCallBack.onPayCallBack(PayResultCode.Pay_ERROR, PayWay.ALI);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks for the whole Alipay flow, so it runs on a new thread and posts its map back
     * through mHandler.
     */
    public void reqAliAppPayment(String payInfo, Activity activity) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(payInfo, true);
            Message msg = new Message();
            msg.what = ALI_PAY;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Delivered on the main thread. 279 maps to success, 280 to cancel and 281 to error; any other
     * code is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onWxPayNotify(WxPayEvent event) {
        LL.V("onWxPayNotify -- "+event.getCode());
        if (payCallBack == null) {
            return;
        }
        switch (event.getCode()) {
            case 279:
                payCallBack.onPayCallBack(PayResultCode.Pay_SUCCESS, PayWay.WX);
                break;
            case 280:
                payCallBack.onPayCallBack(PayResultCode.Pay_CANCEL, PayWay.WX);
                break;
            case 281:
                payCallBack.onPayCallBack(PayResultCode.Pay_ERROR, PayWay.WX);
                break;
        }
    }

    /**
     * This class never calls register itself, so whether onWxPayNotify receives events depends on
     * what the base fragment does with this true.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Only onPayCallBack is required. The four default methods are empty, so a host overrides only
     * the server responses it cares about.
     */
    public interface PayCallBack {
        void onPayCallBack(PayResultCode result, PayWay payWay);

        default void goPayBalanceSuccess(Object data) {

        }

        default void goPayWeChatSuccess(WxPaySession data) {

        }

        default void goPayAliSuccess(AliSession data) {

        }

        default void isSetPayPwd(boolean value){

        }
    }


    /**
     * 是否设置了支付密码
     */
    public void isSetPayPwd() {
        // Requests go through RxHelper.handleResult and the fragment's auto-dispose binding, and
        // are tracked by addDisposable. Both the success path and the error path hide the loading
        // dialog.
        addDisposable(HttpManager.accountApi().isSetPayPwd(LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<Integer>(this) {
                    @Override
                    protected void _onNext(Integer value) {
                        hideLoadingDialog();
                        // The null check comes before unboxing to avoid a NullPointerException.
                        // Examples: 1 gives true, while 0, 2 or null give false.
                        payCallBack.isSetPayPwd(value != null && value==1);
                    }

                    @Override
                    protected void _onError(String message) {
                        hideLoadingDialog();
                        // On failure payCallBack is never called. The user sees only the toast
                        // message.
                        ToastUtils.showLong(message);
                    }
                }));
    }


    /**
     * 微信支付
     */
    public void goPayWeChat(Map<String, Object> map) {
        // On success the server's WxPaySession goes to goPayWeChatSuccess. The host can then pass
        // it to reqWxAppPayment to open the WeChat app.
        addDisposable(HttpManager.serviceApi().goPayWeChat(map, LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<WxPaySession>(this) {
                    @Override
                    protected void _onNext(WxPaySession wxPaySession) {
                        hideLoadingDialog();
                        payCallBack.goPayWeChatSuccess(wxPaySession);
                    }

                    @Override
                    protected void _onError(String message) {
                        hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * 余额支付
     */
    public void goPayBalance(Map<String, Object> map) {
        // A balance payment completes on the server alone. The raw response goes to
        // goPayBalanceSuccess, and onPayCallBack is never involved.
        addDisposable(HttpManager.serviceApi().goPayBalance(map, LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(this) {
                    @Override
                    protected void _onNext(Object data) {
                        hideLoadingDialog();
                        payCallBack.goPayBalanceSuccess(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    /**
     * 阿里支付
     */
    public void goPayAli(Map<String, Object> map) {
        // On success the AliSession goes to goPayAliSuccess. The host is then responsible for
        // starting the Alipay app flow.
        addDisposable(HttpManager.serviceApi().goPayAli(map, LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<AliSession>(this) {
                    @Override
                    protected void _onNext(AliSession aliSession) {
                        hideLoadingDialog();
                        payCallBack.goPayAliSuccess(aliSession);
                    }

                    @Override
                    protected void _onError(String message) {
                        hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

}

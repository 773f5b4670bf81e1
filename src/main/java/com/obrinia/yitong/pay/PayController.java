/*
 * Sends both WeChat and Alipay app payments to a single PayCallBack, tagging each result with a
 * PayWay. WeChat requests go out through the WeChat SDK, and the outcome returns later as a
 * WxPayEvent on EventBus, handled on the main thread by onWxPayNotify. Alipay runs payV2 on a new
 * thread and posts the result map to mHandler, which turns the status string into a PayResultCode.
 * The constructor registers with the default EventBus, so release must be called when the owner is
 * done with it.
 */
package com.obrinia.yitong.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.obrinia.base.utils.LL;
import com.obrinia.yitong.pay.wx.WxPayEvent;
import com.obrinia.yitong.pay.wx.WxPaySession;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayController {

    /**
     * The message what value that tags Alipay results passed from the worker thread to mHandler.
     * handleMessage ignores every other value.
     */
    final int ALI_PAY = 2;
    PayCallBack payCallBack;

    public PayController(PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
        // Registration keeps this object referenced by EventBus until release is called. Without
        // it, onWxPayNotify would never receive WeChat results.
        EventBus.getDefault().register(this);
    }

    public void reqWxAppPayment(WxPaySession data, Context context) {
        if (data == null) {
            return;
        }
        // Every field of the request, appId included, is copied from the server-issued session.
        // sendReq only hands off to the WeChat app, and the result arrives later in onWxPayNotify.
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
     * The no-arg Handler binds to the looper of the thread that builds this object, so Alipay
     * results come back on that thread and not on the worker.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_PAY:
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // Mapping: "9000" gives Pay_SUCCESS and "6001" gives Pay_CANCEL. Any other
                    // value, including a missing key that yields null, gives Pay_ERROR.
                    String resultStatus = result.get("resultStatus");
                    if (payCallBack == null) {
                        return;
                    }
                    // TextUtils.equals accepts a null status, and "6001".equals(null) is false, so
                    // a null status safely falls through to Pay_ERROR.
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

    public void reqAliAppPayment(String payInfo, Activity activity) {
        // payV2 blocks until the Alipay flow ends, so it must run off the calling thread. Its
        // result comes back only by way of the Handler message.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onWxPayNotify(WxPayEvent event) {
        LL.V("onWxPayNotify -- "+event.getCode());
        if (payCallBack == null) {
            return;
        }
        // Event codes: 279 means success, 280 means cancel and 281 means error. Any other code is
        // only logged and never reported.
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
     * After this call WeChat results stop arriving. Alipay results still reach mHandler, because
     * that path does not go through EventBus.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The single result hook, called once per completed payment with its outcome and provider.
     */
    public interface PayCallBack {
        void onPayCallBack(PayResultCode result, PayWay payWay);
    }

}

package com.obrinia.yitong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obrinia.yitong.pay.wx.WxPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat returns to after a payment (it must be <package>.wxapi.WXPayEntryActivity).
 * It turns the payment result into a WxPayEvent for PayFragment and PayController, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id as the one the payment request was sent with.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * errCode 0 is success and -2 is a cancel by the user; anything else is an error.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int code;
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                code = WxPayEvent.Pay_WX_SUCCESS;
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                code = WxPayEvent.Pay_WX_CANCEL;
            } else {
                code = WxPayEvent.Pay_WX_ERROR;
            }
            EventBus.getDefault().post(new WxPayEvent(code));
        }
        finish();
    }
}

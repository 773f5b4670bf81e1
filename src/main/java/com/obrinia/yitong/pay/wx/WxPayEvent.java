/*
 * Event carrying a WeChat pay outcome as its code; success, cancel and error are the consecutive
 * values 279, 280 and 281.
 */
package com.obrinia.yitong.pay.wx;

import com.obrinia.base.base.BaseEvent;

/**
 * <pre>
 *     desc   : 微信支付消息
 * </pre>
 */
public final class WxPayEvent extends BaseEvent<Object> {

    /** 微信支付成功 */
    public static final int Pay_WX_SUCCESS = 279;

    /** 微信支付取消 */
    public static final int Pay_WX_CANCEL = Pay_WX_SUCCESS + 1;

    /** 微信支付失败 */
    public static final int Pay_WX_ERROR = Pay_WX_CANCEL + 1;

    public WxPayEvent(int code) {
        setCode(code);
    }
}

package com.obrinia.yitong.pay.wx;

import lombok.Data;

/**
 * <pre>
 *     desc   : 微信支付参数
 * </pre>
 */
@Data
public class WxPaySession {

    private String appid;
    /** 签名 */
    private String sign;
    /** 商户ID */
    private String partnerid;
    /** 预支付ID */
    private String prepayid;
    /** 随机字符串 */
    private String noncestr;
    /** 时间戳 */
    private String timestamp;
    /** 包 */
    private String packageValue = "Sign=WXPay";

}

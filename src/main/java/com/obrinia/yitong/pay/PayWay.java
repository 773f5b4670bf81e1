/*
 * Payment provider attached to each result: WeChat or Alipay.
 */
package com.obrinia.yitong.pay;

/**
 * 支付方式
 */
public enum PayWay {
    WX,
    ALI
}

/*
 * Holds a red-packet message body whose JSON keys match the field names. Both values are plain
 * strings, null until set.
 */
package com.obrinia.im.entity;

/**
 * 红包消息的 dataBody：{"blessingMsg":"...","outTradeNo":"..."}
 */
public class LuckMoneyBean {
    private String blessingMsg;//祝福语
    private String outTradeNo;//红包唯一标识

    public String getBlessingMsg() {
        return blessingMsg;
    }

    public void setBlessingMsg(String blessingMsg) {
        this.blessingMsg = blessingMsg;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}

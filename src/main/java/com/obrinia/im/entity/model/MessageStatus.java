package com.obrinia.im.entity.model;

/**
 * 消息状态
 */
public enum MessageStatus {
    /**
     * Derived from ImBean.code: 99 is SENDING, negative is FAILED.
     */
    SENDING, //发送中
    FAILED, //发送失败
    SUCCESS, //发送成功
}

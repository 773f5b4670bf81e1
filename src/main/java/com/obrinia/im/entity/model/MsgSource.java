package com.obrinia.im.entity.model;

/**
 * 消息来源
 */
public enum MsgSource {
    /**
     * ImBean.msgSource has no default, so an unset message reports null.
     */
    PERSONAL, //个人标识
    GROUP //群标识
}

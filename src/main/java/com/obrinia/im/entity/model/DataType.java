package com.obrinia.im.entity.model;

/**
 * ImBean.getItemType maps each value to a row type. OTHER has no mapping and leaves type at 0.
 */
public enum DataType {
    TEXT, //文本消息
    PICTURE, //图片消息
    AUDIO, //语音消息
    VIDEO, //视频消息
    OTHER, //其它消息
    NOTIFY,//通知消息（提醒信息）
    CONTACT_CARD,//个人名片
    LUCKY_MONEY,//拼手气群红包
    RED_PACKAGE, //普通群红包
    PERSON_LUCKY_MONEY//单人红包
}

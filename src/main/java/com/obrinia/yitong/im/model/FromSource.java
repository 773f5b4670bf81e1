/*
 * Names how a contact was added, with a Chinese description per value.
 */
package com.obrinia.yitong.im.model;

import lombok.Getter;

public enum FromSource {
    //手机号码添加
    BY_CELLPHONE("通过搜索手机号添加"),
    //用户账号添加
    BY_USERNAME("通过搜索用户账号添加"),
    //群聊添加
    BY_GROUP("通过群组添加"),
    //扫描二维码添加
    BY_SCAN_QRCODE("通过扫描二维码添加"),
    //名片添加
    BY_BUSINESS_CARD("通过名片添加"),

    //被搜索
    //被手机号码加
    BE_BY_CELLPHONE("被对方通过手机号添加"),
    //被用户账号添加
    BE_BY_USERNAME("被对方通过用户账号添加"),
    //被群聊添加
    BE_BY_GROUP("被对方通过群组添加"),
    //被扫码二维码添加
    BE_BY_SCAN_QRCODE("被对方通过扫描二维码添加"),
    //被名片添加
    BE_BY_BUSINESS_CARD("被对方通过名片添加");

    /**
     * Lombok generates getDescribe() for this label; it is set once per constant in the
     * constructor.
     */
    @Getter
    String describe;

    FromSource(String describe) {
        this.describe = describe;
    }
}

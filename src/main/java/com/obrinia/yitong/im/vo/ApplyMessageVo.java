/*
 * Lombok's @Data builds the accessors; the fields mirror the applying-list item, except that this
 * one carries address where that one has countryOrRegion.
 */
package com.obrinia.yitong.im.vo;

import lombok.Data;

/**
 * 好友申请通知（APPLYING_TO_ADD_FRIEND_NOTIFY）的内容，id 为申请人
 */
@Data
public class ApplyMessageVo {
    private String id;
    private String nickName;
    private String icon;
    private int sex;
    private String address;
    private String applyMsg;
    private String applyStatus;
    private String fromSource;
    private String personalizedSignature;
}

/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString for these plain fields
 * describing one friend application and its applicant.
 */
package com.obrinia.yitong.im.vo;

import lombok.Data;

/**
 * contact/getMyAllApplying 的一项，id 为申请人
 */
@Data
public class ApplyMessageResultVo {
    private String id;
    private String nickName;
    private String icon;
    private int sex;
    private String countryOrRegion;
    private String applyMsg;
    private String applyStatus;
    private String fromSource;
    private String personalizedSignature;
}

/*
 * Lombok data holder for a contact request, carrying the applicant's profile fields, the apply
 * message and the source.
 */
package com.obrinia.yitong.widget.bean;

import lombok.Data;

@Data
public class AddContactRequestBean {
    private int sex;
    private String address;
    private String nickName;
    private String applyMsg;
    private String icon;
    private String userId;
    private String personalizedSignature;
    private String fromSource;
}

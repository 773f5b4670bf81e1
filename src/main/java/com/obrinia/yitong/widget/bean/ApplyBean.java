/*
 * Lombok data holder for one applicant: account and contact details, source, application status,
 * time added and the related contact id.
 */
package com.obrinia.yitong.widget.bean;

import lombok.Data;

/**
 * 申请聊天用户
 */

@Data
public class ApplyBean {

    private String id;
    private String username;
    private String nickName;
    private String icon;
    private String email;
    private String cellphone;
    private String fromSource;
    private String applyStatus;
    private String addTime;
    private int sex;
    private String contactId;
}

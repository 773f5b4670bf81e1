/*
 * Holds one application record as plain mutable fields: the applicant's details, the message text,
 * its status and its source. Each field has a paired getter and setter, with no validation or
 * logic of its own.
 */
package com.obrinia.dao.entity;

/**
 * 好友申请，userId 为申请人
 */
public class ApplyMessageModel {
    /**
     * A boxed Long, so it can hold null, unlike the primitive sex field, which is never null.
     */
    private Long localId;// 主键id
    private String bindId;
    private String userId;// 申请人用户id
    private String nickName;
    private String icon;
    private int sex;
    private String address;
    private String applyMsg;
    /**
     * applyStatus and fromSource are free-form strings; nothing in this class restricts them to
     * particular values.
     */
    private String applyStatus;// ApplyStatus
    private String fromSource;// FromSource
    private String personalizedSignature;

    /**
     * Takes every field positionally in declaration order; swapping two String arguments still
     * compiles, so callers must keep this exact order.
     */
    public ApplyMessageModel(Long localId, String bindId, String userId, String nickName, String icon, int sex, String address, String applyMsg, String applyStatus, String fromSource, String personalizedSignature) {
        this.localId = localId;
        this.bindId = bindId;
        this.userId = userId;
        this.nickName = nickName;
        this.icon = icon;
        this.sex = sex;
        this.address = address;
        this.applyMsg = applyMsg;
        this.applyStatus = applyStatus;
        this.fromSource = fromSource;
        this.personalizedSignature = personalizedSignature;
    }

    /**
     * Leaves every reference field null and sex at 0, to be filled later through the setters.
     */
    public ApplyMessageModel() {
    }

    public Long getLocalId() {
        return this.localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public String getBindId() {
        return this.bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSex() {
        return this.sex;
    }

    /**
     * Any int is accepted; no range check is applied.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApplyMsg() {
        return this.applyMsg;
    }

    public void setApplyMsg(String applyMsg) {
        this.applyMsg = applyMsg;
    }

    public String getApplyStatus() {
        return this.applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getFromSource() {
        return this.fromSource;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public String getPersonalizedSignature() {
        return this.personalizedSignature;
    }

    public void setPersonalizedSignature(String personalizedSignature) {
        this.personalizedSignature = personalizedSignature;
    }
}

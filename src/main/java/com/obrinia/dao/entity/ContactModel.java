/*
 * Plain data holder for one contact that can also be shown and sorted. Fields are read and written
 * through getters and setters. getShowName picks remark over nickName, and compareTo orders
 * contacts by firstLetter, so firstLetter must be filled on every instance before a list of them
 * is sorted.
 */
package com.obrinia.dao.entity;

import android.text.TextUtils;

/**
 * 联系人，按 bindId（当前登录用户）区分账号；也是名片消息的内容
 */
public class ContactModel implements Comparable<ContactModel> {
    private Long localId;// 主键id
    private String bindId;// 所属登录用户id
    /**
     * Same value that getUserId returns; it is a separate field from id and from localId.
     */
    private String contactId;// 联系人用户id
    private String id;
    private String userName;
    private String nickName;
    private String remark;// 备注
    private String icon;// 头像
    /**
     * Defaults to 0 when the no-arg constructor is used.
     */
    private int sex;
    private String personalizedSignature;
    private String fromSource;
    private String cellPhone;
    private String firstLetter;// 首字母（本地）

    /**
     * Takes every field positionally in declaration order; localId is boxed, so it can be passed
     * as null.
     */
    public ContactModel(Long localId, String bindId, String contactId, String id, String userName, String nickName, String remark, String icon, int sex, String personalizedSignature, String fromSource, String cellPhone, String firstLetter) {
        this.localId = localId;
        this.bindId = bindId;
        this.contactId = contactId;
        this.id = id;
        this.userName = userName;
        this.nickName = nickName;
        this.remark = remark;
        this.icon = icon;
        this.sex = sex;
        this.personalizedSignature = personalizedSignature;
        this.fromSource = fromSource;
        this.cellPhone = cellPhone;
        this.firstLetter = firstLetter;
    }

    /**
     * Leaves every reference field null and sex 0, so getShowName returns null and compareTo
     * throws until nickName or remark, and firstLetter, are set.
     */
    public ContactModel() {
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

    public String getContactId() {
        return this.contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPersonalizedSignature() {
        return this.personalizedSignature;
    }

    public void setPersonalizedSignature(String personalizedSignature) {
        this.personalizedSignature = personalizedSignature;
    }

    public String getFromSource() {
        return this.fromSource;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public String getCellPhone() {
        return this.cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getFirstLetter() {
        return this.firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    /**
     * 联系人的用户id，即 contactId
     */
    public String getUserId() {
        // Returns contactId, not the id field.
        return this.contactId;
    }

    /**
     * 有备注显示备注，否则显示昵称
     */
    public String getShowName() {
        // TextUtils.isEmpty treats null and "" alike, so remark "" with nickName "nick" gives
        // "nick"; if both are empty, nickName is returned as is, possibly null.
        return TextUtils.isEmpty(remark) ? nickName : remark;
    }

    /**
     * 按首字母排序
     */
    @Override
    public int compareTo(ContactModel o) {
        // String.compareTo compares char values, so "A" sorts before "Z" and "Z" before "a". A
        // null firstLetter on either side throws NullPointerException, and equal letters return 0
        // with no further tiebreak.
        return firstLetter.compareTo(o.getFirstLetter());
    }
}

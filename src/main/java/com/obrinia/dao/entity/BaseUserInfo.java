/*
 * Contract for a user's profile data, with getters and setters for the editable fields; getUserId
 * and getShowName have no setters here, so those values can only be changed through the
 * implementing class.
 */
package com.obrinia.dao.entity;

public interface BaseUserInfo {
    String getIcon();
    String getUserId();
    int getSex();
    String getUserName();
    String getNickName();
    String getRemark();
    String getPersonalizedSignature();
    String getCountryOrRegion();
    String getFromSource();
    void setSex(int sex);
    void setUserName(String userName);
    void setRemark(String remark);
    void setPersonalizedSignature(String personalizedSignature);
    void setCountryOrRegion(String countryOrRegion);
    void setFromSource(String fromSource);
    void setIcon(String icon);
    void setNickName(String nickName);
    String getShowName();
}

/*
 * Lombok user bean whose getShowName picks a display name by preference.
 */
package com.obrinia.yitong.widget.bean;

import android.text.TextUtils;

import lombok.Data;

@Data
public class UserBean {
    private String id;
    private String username;
    private String userName;
    private String nickName;
    private int sex;
    private String icon;
    private String remark;

    /**
     * Returns the first non-empty of remark, nickName and userName, else username even if null or
     * empty; e.g. remark "" and nickName "Sam" gives "Sam".
     */
    public String getShowName() {
        if (!TextUtils.isEmpty(remark)) {
            return remark;
        }
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        if (!TextUtils.isEmpty(userName)) {
            return userName;
        }
        return username;
    }
}

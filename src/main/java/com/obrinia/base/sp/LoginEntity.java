/*
 * User-profile holder; Lombok's @Data generates getters, setters, equals, hashCode and toString
 * for every field, and getShowName picks the name to display.
 */
package com.obrinia.base.sp;

import android.text.TextUtils;

import lombok.Data;

/**
 * 用户资料（登录用户本人，或按 id 查到的其他用户；remark、fromSource、contact、times 是从当前登录用户看过去的）
 */
@Data
public class LoginEntity {
    private String id;
    private String userName;
    private String nickName;
    private String token;
    private String addTime;
    private String icon;
    private String cellphone;
    //1 男 0 女
    private int sex;
    private String countryOrRegion;
    private String personalizedSignature;
    //隐私设置：1 开 0 关
    private int addMeNeedValidation;
    private int byCellphoneFindMe;
    private int byUsernameFindMe;
    //备注名
    private String remark;
    //添加方式，FromSource 的名字
    private String fromSource;
    //是否是我的好友
    private boolean contact;
    //阅后即焚时间（秒）
    private String times;

    /**
     * 显示名：备注 > 昵称 > 用户名
     */
    public String getShowName() {
        // isEmpty treats null and "" alike, so remark "" with nickName "Tom" returns "Tom";
        // userName is returned as it is, even when null.
        if (!TextUtils.isEmpty(remark)) return remark;
        if (!TextUtils.isEmpty(nickName)) return nickName;
        return userName;
    }
}

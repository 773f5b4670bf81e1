/*
 * Holds a friend-request result in read-only fields. No setter or constructor assigns them, so
 * they are filled by other means; unset strings read null and sex reads 0.
 */
package com.obrinia.im.entity.vo;

/**
 * 好友申请结果（APPLYING_TO_ADD_FRIEND_RESULT）的内容
 */
public class ContactVo {
    private String id;
    private String username;
    private String nickName;
    private String icon;
    /**
     * sex is a raw int code, and no meaning for its values is defined in this class.
     */
    private int sex;
    private String personalizedSignature;
    /**
     * applyStatus is kept as an unchecked string rather than mapped to a fixed set of states.
     */
    private String applyStatus;
    private String fromSource;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }

    public int getSex() {
        return sex;
    }

    public String getPersonalizedSignature() {
        return personalizedSignature;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getFromSource() {
        return fromSource;
    }
}

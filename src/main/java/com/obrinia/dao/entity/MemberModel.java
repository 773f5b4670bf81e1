/*
 * Holds one group member's data (ids, group remark and role, icon, names and four boolean flags)
 * as a plain bean with a no-arg constructor and an all-fields constructor. Through BaseMember it
 * exposes the icon, the user id and a display name, where getShowName prefers the in-group
 * nickname and falls back to nickName. getNameByKeyword uses the same preference order for keyword
 * search and returns whichever name contains the keyword. No field is validated, so any value,
 * including null, is accepted.
 */
package com.obrinia.dao.entity;

import android.text.TextUtils;

/**
 * 群组成员实体类
 */
public class MemberModel implements BaseMember{
    /**
     * A boxed Long, so unlike the primitive flags it can hold null.
     */
    private Long localId;// 主键id


    private String bindId;
    private String groupId;
    private String groupRemark;//群备注
    private String groupRole;
    private String icon;//	头像
    private String userId;// 用户id
    private String id;
    private String nickName;//昵称
    private String nickNameInGroup;//群内昵称
    private String username;
    /**
     * The four flags are primitives, so the no-arg constructor leaves them false.
     */
    private boolean issNoDisturb;//	是否免打扰
    private boolean issNoSpeak;//	是否禁言
    private boolean issPushToTop;//	是否置顶
    private boolean issSaveToContact;//	是否保存到通讯录

    public MemberModel() {
    }

    /**
     * Parameters follow the field declaration order; several neighbours share a type (many
     * Strings, four booleans), so swapped arguments still compile and call sites must match
     * positions exactly.
     */
    public MemberModel(Long localId, String bindId, String groupId, String groupRemark, String groupRole, String icon,
                       String userId, String id, String nickName,
                       String nickNameInGroup, String username, boolean issNoDisturb, boolean issNoSpeak, boolean issPushToTop,
                       boolean issSaveToContact) {
        this.localId = localId;
        this.bindId = bindId;
        this.groupId = groupId;
        this.groupRemark = groupRemark;
        this.groupRole = groupRole;
        this.icon = icon;
        this.userId = userId;
        this.id = id;
        this.nickName = nickName;
        this.nickNameInGroup = nickNameInGroup;
        this.username = username;
        this.issNoDisturb = issNoDisturb;
        this.issNoSpeak = issNoSpeak;
        this.issPushToTop = issPushToTop;
        this.issSaveToContact = issSaveToContact;
    }



    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupRemark() {
        return groupRemark;
    }

    public void setGroupRemark(String groupRemark) {
        this.groupRemark = groupRemark;
    }

    public String getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(String groupRole) {
        this.groupRole = groupRole;
    }



    @Override
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickNameInGroup() {
        return this.nickNameInGroup;
    }

    public void setNickNameInGroup(String nickNameInGroup) {
        this.nickNameInGroup = nickNameInGroup;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean getIssNoDisturb() {
        return this.issNoDisturb;
    }

    public void setIssNoDisturb(boolean issNoDisturb) {
        this.issNoDisturb = issNoDisturb;
    }

    public boolean getIssNoSpeak() {
        return this.issNoSpeak;
    }

    public void setIssNoSpeak(boolean issNoSpeak) {
        this.issNoSpeak = issNoSpeak;
    }

    public boolean getIssPushToTop() {
        return this.issPushToTop;
    }

    public void setIssPushToTop(boolean issPushToTop) {
        this.issPushToTop = issPushToTop;
    }

    public boolean getIssSaveToContact() {
        return this.issSaveToContact;
    }

    public void setIssSaveToContact(boolean issSaveToContact) {
        this.issSaveToContact = issSaveToContact;
    }

    @Override
    public String getShowName() {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to nickName, which may
        // itself be null; for example, nickNameInGroup "" with nickName "Ann" gives "Ann".
        return TextUtils.isEmpty(nickNameInGroup) ? nickName: nickNameInGroup;
    }
    //返回包含关键字的名称，先查群内昵称，再查昵称
    public String getNameByKeyword(String keyword) {
        // keyword must not be null, because String.contains throws on a null argument. An empty
        // keyword matches the first non-empty name. Example: nickNameInGroup "Team Lee" with
        // keyword "Lee" returns "Team Lee" even if nickName also contains "Lee"; null is returned
        // when neither name contains the keyword.
        if (!TextUtils.isEmpty(nickNameInGroup) && nickNameInGroup.contains(keyword)) {
            return nickNameInGroup;
        } else if (!TextUtils.isEmpty(nickName) && nickName.contains(keyword)) {
            return nickName;
        }
        return null;
    }

}

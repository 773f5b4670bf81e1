/*
 * Holds one group's fields for storage and display. The long constructor covers only the stored
 * fields, while members and times are filled separately through their setters. getShowName
 * supplies a fixed title when groupName is empty.
 */
package com.obrinia.dao.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * 群组；members 与 times 只来自服务端，不存库
 */
public class GroupModel {
    private Long localId;// 主键id
    private String bindId;
    /**
     * Held as a String; this class never parses it into a time, and the same goes for updateTime.
     */
    private String addTime;
    private String updateTime;
    private String updateUserId;
    /**
     * Plain text; this class does not interpret its value, and the same goes for
     * issInvitationConfirm.
     */
    private String issDeleted;
    private String remark1;
    private String remark2;
    private String memo1;
    private String memo2;
    private String memo3;
    private String id;
    private String groupName;// 群名称
    private String notify;// 群公告
    private String issInvitationConfirm;
    /**
     * Null until setMembers is called, since neither constructor takes it.
     */
    private List<MemberModel> members;// 群成员
    /**
     * Boxed, so null, meaning never set, is distinct from 0.
     */
    private Integer times;// 消息自动销毁时间（秒）

    /**
     * Takes the fifteen stored fields in declaration order; members and times are not parameters,
     * so objects made with it have both null.
     */
    public GroupModel(Long localId, String bindId, String addTime, String updateTime, String updateUserId, String issDeleted, String remark1, String remark2, String memo1, String memo2, String memo3, String id, String groupName, String notify, String issInvitationConfirm) {
        this.localId = localId;
        this.bindId = bindId;
        this.addTime = addTime;
        this.updateTime = updateTime;
        this.updateUserId = updateUserId;
        this.issDeleted = issDeleted;
        this.remark1 = remark1;
        this.remark2 = remark2;
        this.memo1 = memo1;
        this.memo2 = memo2;
        this.memo3 = memo3;
        this.id = id;
        this.groupName = groupName;
        this.notify = notify;
        this.issInvitationConfirm = issInvitationConfirm;
    }

    /**
     * Leaves every field null, so getShowName returns the fixed title until groupName is set.
     */
    public GroupModel() {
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

    public String getAddTime() {
        return this.addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUserId() {
        return this.updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getIssDeleted() {
        return this.issDeleted;
    }

    public void setIssDeleted(String issDeleted) {
        this.issDeleted = issDeleted;
    }

    public String getRemark1() {
        return this.remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getRemark2() {
        return this.remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public String getMemo1() {
        return this.memo1;
    }

    public void setMemo1(String memo1) {
        this.memo1 = memo1;
    }

    public String getMemo2() {
        return this.memo2;
    }

    public void setMemo2(String memo2) {
        this.memo2 = memo2;
    }

    public String getMemo3() {
        return this.memo3;
    }

    public void setMemo3(String memo3) {
        this.memo3 = memo3;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getNotify() {
        return this.notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public String getIssInvitationConfirm() {
        return this.issInvitationConfirm;
    }

    public void setIssInvitationConfirm(String issInvitationConfirm) {
        this.issInvitationConfirm = issInvitationConfirm;
    }

    public List<MemberModel> getMembers() {
        return this.members;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getMembers.
     */
    public void setMembers(List<MemberModel> members) {
        this.members = members;
    }

    public Integer getTimes() {
        return this.times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    /**
     * 无群名称时显示"群聊"
     */
    public String getShowName() {
        // Both null and "" give the fixed title "群聊"; any other name is returned unchanged, even
        // one made only of spaces.
        return TextUtils.isEmpty(groupName) ? "群聊" : groupName;
    }
}

/*
 * Holds one conversation-list row (contact and bind ids, display name and image, unread count,
 * last message text, update time and int flags) and is the entity MessageViewModelDao stores field
 * for field. compareTo ranks rows by isStick first, then by unread count, then by update time,
 * each in descending order, so a natural-order sort puts stuck, busier and newer rows first.
 * Fields are set only through the constructors or setters, with no validation.
 */
package com.obrinia.dao.entity;

public class MessageViewModel implements Comparable<MessageViewModel> {
    /**
     * Null until the caller sets it or the DAO fills it in after an insert through setLocalId.
     */
    private Long localId;// 主键id
    private String contactId;// 用户id
    private String bindId;// 所有人绑定的id 的字符串
    private String userName;// 用户昵称
    private String userImage;// 用户头像
    /**
     * The numeric fields are primitives stored in NOT NULL columns, so an unset value is 0, never
     * null.
     */
    private int unreadMsgNum;// 未读消息数量
    private String lastMessage;// 最后一条消息
    private long updateTime;// 最后更新时间（用于排序使用）
    private int status;

    /**
     * Held as an int rather than a boolean; compareTo ranks any larger value ahead of a smaller
     * one, not just 1 ahead of 0.
     */
    private int isStick;//是否置顶
    private String msgSource;//消息来源
    private int isMute;//是否免打扰
    private int userType;

    /**
     * The parameter order matches the DAO's column order, which readEntity depends on when it
     * calls this constructor.
     */
    public MessageViewModel(Long localId, String contactId, String bindId, String userName, String userImage, int unreadMsgNum, String lastMessage, long updateTime, int status, int isStick, String msgSource, int isMute, int userType) {
        this.localId = localId;
        this.contactId = contactId;
        this.bindId = bindId;
        this.userName = userName;
        this.userImage = userImage;
        this.unreadMsgNum = unreadMsgNum;
        this.lastMessage = lastMessage;
        this.updateTime = updateTime;
        this.status = status;
        this.isStick = isStick;
        this.msgSource = msgSource;
        this.isMute = isMute;
        this.userType = userType;
    }

    /**
     * Leaves the ids and strings null and the numbers 0 until setters or the DAO's in-place
     * readEntity fill them.
     */
    public MessageViewModel() {
    }

    public int getUserType() {
        return this.userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public int getUnreadMsgNum() {
        return unreadMsgNum;
    }

    public void setUnreadMsgNum(int unreadMsgNum) {
        this.unreadMsgNum = unreadMsgNum;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsStick() {
        return this.isStick;
    }

    public void setIsStick(int isStick) {
        this.isStick = isStick;
    }

    public String getMsgSource() {
        return this.msgSource;
    }

    public void setMsgSource(String msgSource) {
        this.msgSource = msgSource;
    }

    public int getIsMute() {
        return this.isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    @Override
    public int compareTo(MessageViewModel o) {
        // A null argument is treated as equal instead of throwing.
        if (o == null) return 0;
        // Subtracting this value from the other's gives descending order: if o.isStick is 1 and
        // this.isStick is 0, the result is 1, so this row sorts after o.
        if (o.getIsStick() != this.isStick) return o.getIsStick() - this.isStick;
        // Same descending rule for unread counts: this row with 5 unread and o with 2 gives 2 - 5
        // = -3, so this row comes first.
        if (o.getUnreadMsgNum() != this.unreadMsgNum) return o.getUnreadMsgNum() - this.unreadMsgNum;
        // Arguments are swapped to put the newest updateTime first; rows equal on all three keys
        // compare as 0.
        return Long.compare(o.getUpdateTime(), this.updateTime);
    }
}

/*
 * Holds one chat message's fields for storage and display, with no logic of its own. Every field
 * is read and written through a plain getter and setter. The meaning of code, status and
 * validTimes comes only from the values callers put in them.
 */
package com.obrinia.dao.entity;

/**
 * 消息记录，按 bindId（当前登录用户）区分账号。code: 99 发送中，0 成功，-1 失败，-100 已撤回，-200 已销毁（自己发的）；
 * status 1 为已删除（群消息）
 */
public class MessageModel {
    private Long localId;// 主键id，也是发送时的 ackId
    private String bindId;
    /**
     * Boxed, so unlike the primitive fields it can be null; it is a separate value from localId.
     */
    private Long messageId;// 服务端消息id
    private String cmd;
    /**
     * No range check here: any int is accepted, not just the values listed in the class comment.
     */
    private int code;
    private String receiver;// 接收人（用户或群id）
    private String senderId;
    private String senderNickName;
    private String senderUserImg;
    private String msgSource;
    private String dataType;
    private String dataBody;
    private int width;
    private int height;
    private long length;// 时长
    private String outTradeNo;
    private boolean readStatus;// 红包已领取
    private long messageTime;// 消息时间
    private long validTimes;// 消息有效截止时间戳，0 为不销毁
    private int status;

    /**
     * Sets all twenty fields in declaration order; besides the Strings, only localId and messageId
     * can be passed as null.
     */
    public MessageModel(Long localId, String bindId, Long messageId, String cmd, int code, String receiver, String senderId, String senderNickName, String senderUserImg, String msgSource, String dataType, String dataBody, int width, int height, long length, String outTradeNo, boolean readStatus, long messageTime, long validTimes, int status) {
        this.localId = localId;
        this.bindId = bindId;
        this.messageId = messageId;
        this.cmd = cmd;
        this.code = code;
        this.receiver = receiver;
        this.senderId = senderId;
        this.senderNickName = senderNickName;
        this.senderUserImg = senderUserImg;
        this.msgSource = msgSource;
        this.dataType = dataType;
        this.dataBody = dataBody;
        this.width = width;
        this.height = height;
        this.length = length;
        this.outTradeNo = outTradeNo;
        this.readStatus = readStatus;
        this.messageTime = messageTime;
        this.validTimes = validTimes;
        this.status = status;
    }

    /**
     * Leaves references null and numbers 0, so code reads as success, status as not deleted,
     * validTimes as never destroyed and readStatus as false.
     */
    public MessageModel() {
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

    public Long getMessageId() {
        return this.messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public String getCmd() {
        return this.cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getReceiver() {
        return this.receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getSenderId() {
        return this.senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderNickName() {
        return this.senderNickName;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public String getSenderUserImg() {
        return this.senderUserImg;
    }

    public void setSenderUserImg(String senderUserImg) {
        this.senderUserImg = senderUserImg;
    }

    public String getMsgSource() {
        return this.msgSource;
    }

    public void setMsgSource(String msgSource) {
        this.msgSource = msgSource;
    }

    public String getDataType() {
        return this.dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataBody() {
        return this.dataBody;
    }

    public void setDataBody(String dataBody) {
        this.dataBody = dataBody;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getLength() {
        return this.length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getOutTradeNo() {
        return this.outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public boolean getReadStatus() {
        return this.readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public long getMessageTime() {
        return this.messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public long getValidTimes() {
        return this.validTimes;
    }

    public void setValidTimes(long validTimes) {
        this.validTimes = validTimes;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

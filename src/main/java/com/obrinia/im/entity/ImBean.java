/*
 * Generic chat message wrapper that also acts as a list row: through MultiItemEntity, getItemType
 * gives the row type for a multi-type adapter. When content is an IMContent, its DataType and
 * whether the sender is the logged-in user decide the row type, while code decides both the recall
 * row and the send status. A nonzero row type is stored back into type, so later calls return it
 * without recomputing.
 */
package com.obrinia.im.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.im.Code;
import com.obrinia.im.MessageType;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.DataType;
import com.obrinia.im.entity.model.MessageStatus;
import com.obrinia.im.entity.model.MsgSource;

public class ImBean<T> implements MultiItemEntity {
    private ImUser sender;//消息发送者信息
    private String receiver; //消息接收者信息
    private CMD cmd; //消息处理类型
    private Long id;//消息id
    private T content;//消息内容
    private int userType;//用户类型
    private long createTime;//消息创建时间
    private MsgSource msgSource;//消息来源
    private int code;
    private int progress;//进度条
    /**
     * Row type cache, where 0 means not computed yet; getItemType is its only writer.
     */
    private int type;
    private long localId;//本地id
    private long validTimes;//消息有效截止时间戳

    public long getValidTimes() {
        return validTimes;
    }

    public void setValidTimes(long validTimes) {
        this.validTimes = validTimes;
    }

    public MsgSource getMsgSource() {
        return msgSource;
    }

    public void setMsgSource(MsgSource msgSource) {
        this.msgSource = msgSource;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public MessageStatus getMessageStatus() {
        // The default is SUCCESS and any negative code turns it into FAILED. The SENDING check
        // runs last, so it wins over FAILED whatever the sign of Code.SENDING; for example, code 0
        // gives SUCCESS.
        MessageStatus status = MessageStatus.SUCCESS;
        if (code < 0) {
            status = MessageStatus.FAILED;
        }
        if (code == Code.SENDING) {
            status = MessageStatus.SENDING;
        }

        return status;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public int getItemType() {
        // -100 / -200 是时间与新消息提示
        if (code == Code.RECALL || code == Code.RECALL_AUTO) {
            // Recall codes take priority over both the cached type and the content type.
            return MessageType.MSG_RECALL;
        } else if (type == 0 && content instanceof IMContent) {
            // Only reached while type is still 0 and content is an IMContent; other content
            // returns the stored type unchanged.
            DataType dataType = ((IMContent) content).getDataType();

            // A missing sender is treated as an empty id, so the message counts as someone else's.
            String selfId = sender == null ? "" : sender.getId();

            boolean isSelfMsg = selfId.equals(LoginSp.getUserId());

            // Own messages get the odd number of each pair and others' messages the even one: a
            // TEXT from the logged-in user yields 1, a received one yields 2. OTHER has no case
            // and leaves type at 0, so it is recomputed on every call.
            switch (dataType) {
                case TEXT:
                    type = isSelfMsg ? 1 : 2;
                    break;
                case VIDEO:
                    type = isSelfMsg ? 7 : 8;
                    break;
                case PICTURE:
                    type = isSelfMsg ? 3 : 4;
                    break;
                case AUDIO:
                    type = isSelfMsg ? 5 : 6;
                    break;
                case CONTACT_CARD:
                    type = isSelfMsg ? 9 : 10;
                    break;
                case RED_PACKAGE:
                case LUCKY_MONEY:
                    type = isSelfMsg ? 11 : 12;
                    break;
                case PERSON_LUCKY_MONEY:
                    type = isSelfMsg ? 15 : 16;
                    break;
                case NOTIFY:
                    type = MessageType.MSG_TIP;
                    break;
            }
        }
        return type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public CMD getCmd() {
        return cmd;
    }

    public void setCmd(CMD cmd) {
        this.cmd = cmd;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ImUser getSender() {
        return sender;
    }

    public void setSender(ImUser sender) {
        this.sender = sender;
    }

}

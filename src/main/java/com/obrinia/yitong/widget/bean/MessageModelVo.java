/*
 * Holds one message as the server returns it, and turns it into a local MessageModel. Lombok's
 * @Data generates the getters, setters, equals, hashCode and toString. copy() moves every field
 * one to one onto a new MessageModel and adds the logged-in user's id as the bind id.
 */
package com.obrinia.yitong.widget.bean;

import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.MessageModel;

import lombok.Data;

/**
 * 离线消息（imMessage/getPersonalAllUnReceiveMsg、getGroupAllUnReceiveMsg 的一项）
 */
@Data
public class MessageModelVo {
    /**
     * Boxed, so a missing id stays null and is passed on unchanged by copy().
     */
    private Long messageId;
    private String cmd;
    private int code;
    private String receiver;
    private String senderId;
    private String senderNickName;
    private String senderUserImg;
    private String msgSource;
    private String dataType;
    private String dataBody;
    private int width;
    private int height;
    private long length;
    private String outTradeNo;
    private boolean readStatus;
    private long messageTime;
    private long validTimes;

    /**
     * 转为本地消息记录，绑定当前登录用户
     */
    public MessageModel copy() {
        MessageModel model = new MessageModel();
        // Read at the moment of conversion, so the record is bound to whoever is logged in when
        // copy() runs.
        model.setBindId(LoginSp.getUserId());
        model.setMessageId(messageId);
        model.setCmd(cmd);
        model.setCode(code);
        model.setReceiver(receiver);
        model.setSenderId(senderId);
        model.setSenderNickName(senderNickName);
        model.setSenderUserImg(senderUserImg);
        model.setMsgSource(msgSource);
        model.setDataType(dataType);
        model.setDataBody(dataBody);
        model.setWidth(width);
        model.setHeight(height);
        model.setLength(length);
        model.setOutTradeNo(outTradeNo);
        model.setReadStatus(readStatus);
        model.setMessageTime(messageTime);
        model.setValidTimes(validTimes);
        return model;
    }
}

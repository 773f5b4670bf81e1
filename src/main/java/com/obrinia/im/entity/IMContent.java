/*
 * Plain data holder for one chat message body: a type tag, a text body, a read flag, a length,
 * image width and height, a message id, a red-packet trade number and an acknowledgement id. It
 * has no logic; each field is read and written only through its matching getter and setter.
 */
package com.obrinia.im.entity;

import com.obrinia.im.entity.model.DataType;

public class IMContent {
    private String outTradeNo;//红包唯一标识
    private int width;//图片宽度
    private int height;//图片高度
    private Long messageId;//消息id
    private DataType dataType;
    private boolean readStatus;
    private String dataBody;
    private long length;
    /**
     * Stays -1 until setAckId is called, while every other field starts at its Java default (0,
     * false or null).
     */
    private long ackId = -1;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public String getDataBody() {
        return dataBody;
    }

    public void setDataBody(String dataBody) {
        this.dataBody = dataBody;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getAckId() {
        return ackId;
    }

    public void setAckId(long ackId) {
        this.ackId = ackId;
    }

}

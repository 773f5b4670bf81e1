/*
 * Holds a message sender's id, nickname and avatar as plain strings with getters and setters; each
 * field is null until set.
 */
package com.obrinia.im.entity;

/**
 * 消息发送者信息
 */
public class ImUser {
    private String id;//用户id
    private String nickName;//昵称
    private String icon;//头像

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}

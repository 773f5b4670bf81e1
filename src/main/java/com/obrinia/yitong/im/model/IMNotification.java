/*
 * Integer codes for group notices: a member joining, a member being removed and the group being
 * dissolved.
 */
package com.obrinia.yitong.im.model;

public interface IMNotification {

    /**
     * 入群成员入群通知
     */
    int JOIN_GROUP = 20;

    /**
     * 成员移出通知
     */
    int MEMBER_REMOVE = -18;
    /**
     * 群解散
     */
    int GROUP_DISSOLVE = -17;

}

/*
 * The three roles a member can hold inside a group chat.
 */
package com.obrinia.yitong.im.model;

public enum  GroupRole {
    OWNER,
    MANAGER,
    MEMBER
}

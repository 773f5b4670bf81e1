package com.obrinia.im.part;

/**
 * 点击非好友提示中的"添加好友"
 */
public class AddContactClickEvent {
}

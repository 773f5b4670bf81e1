package com.obrinia.yitong.event;

/**
 * 朋友圈：刷新未读消息事件
 */
public class TimeLineUnReadRefreshEvent {
}

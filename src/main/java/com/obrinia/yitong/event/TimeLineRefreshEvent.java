package com.obrinia.yitong.event;

/**
 * 朋友圈：列表主动刷新事件
 */
public class TimeLineRefreshEvent {
}

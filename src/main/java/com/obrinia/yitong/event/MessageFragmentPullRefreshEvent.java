package com.obrinia.yitong.event;

// 消息列表片段下拉刷新事件
public class MessageFragmentPullRefreshEvent {
}

package com.obrinia.yitong.event;

/**
 * 刷新版本
 */
public class RefreshVersionEvent {
}

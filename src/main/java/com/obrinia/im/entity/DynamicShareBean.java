package com.obrinia.im.entity;

/**
 * 分享的动态
 */
public class DynamicShareBean {
}

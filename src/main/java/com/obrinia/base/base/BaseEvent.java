/*
 * Event holding an int code, which stays 0 until setCode runs.
 */
package com.obrinia.base.base;

/**
 * EventBus 事件的基类，code 区分事件
 */
public class BaseEvent<T> {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

/*
 * Carries the payload of a locally dispatched command in loosely typed slots: one object, two
 * strings and one flag, each with a plain getter and setter.
 */
package com.obrinia.im.entity;

/**
 * 本地分发消息（CMD 为本地命令）的内容
 */
public class IMLocalEvent {
    /**
     * This is held as Object, so a reader must cast it to whatever type the sender stored.
     */
    private Object beanValue;
    private String stringValue;
    private String stringValue2;
    private boolean booleanValue;

    public Object getBeanValue() {
        return beanValue;
    }

    public void setBeanValue(Object beanValue) {
        this.beanValue = beanValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue2() {
        return stringValue2;
    }

    public void setStringValue2(String stringValue2) {
        this.stringValue2 = stringValue2;
    }

    /**
     * The flag reads false and the other fields read null until they are set.
     */
    public boolean getBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
    }
}

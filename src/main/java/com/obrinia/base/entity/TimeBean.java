/*
 * Date value whose year, month and day are set once in the constructor and only read back through
 * getters.
 */
package com.obrinia.base.entity;

/**
 * 年月日，月份从 1 开始
 */
public class TimeBean {
    private int year;
    private int month;
    private int day;

    public TimeBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}

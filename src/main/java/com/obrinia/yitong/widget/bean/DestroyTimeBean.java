/*
 * Pairs an id and a showTime string with a second count; the constructor sets all three.
 */
package com.obrinia.yitong.widget.bean;

import lombok.Data;

@Data
public class DestroyTimeBean {
    private int id;
    private String showTime;
    private int second;

    public DestroyTimeBean(int id, String showTime, int second) {
        this.id = id;
        this.showTime = showTime;
        this.second = second;
    }
}

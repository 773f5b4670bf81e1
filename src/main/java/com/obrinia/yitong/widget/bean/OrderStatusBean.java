/*
 * Lombok data holder pairing an order status code with its display name.
 */
package com.obrinia.yitong.widget.bean;

import lombok.Data;

@Data
public class OrderStatusBean {
    int status;
    String name;

    public OrderStatusBean(int status, String name) {
        this.status = status;
        this.name = name;
    }
}

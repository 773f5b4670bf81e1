/*
 * Lombok data holder for one money record, keeping the amount as BigDecimal so decimal values are
 * not rounded through binary floating point.
 */
package com.obrinia.yitong.widget.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class MoneyRecord {
    private long id;
    private long userId;
    private int inoutType;
    private BigDecimal amount;
    private String transactionStatus;
    private String description;
    private String remarks;
    private String addTime;
    private int purpose;
}

/*
 * Lombok data holder linking a record id to a message id, a user id and a time string.
 */
package com.obrinia.yitong.widget.bean;

import lombok.Data;

@Data
public class RecallMessageRecord {
    private long id;
    private long messageId;
    private String userId;
    private String addTime;

}

/*
 * Lombok data holder pairing a numeric code, a boolean status and a description.
 */
package com.obrinia.yitong.widget.bean;

import lombok.Data;

@Data
public class GroupAuthBean {
    private Integer code;
    private Boolean status;
    private String describe;
}

/*
 * Lombok data holder for a goods attribute, linked to a goods id and labelled by level number and
 * level name.
 */
package com.obrinia.yitong.widget.bean;

import lombok.Data;

@Data
public class AttributeEntity {

    private long id;
    private long goodId;
    private int goodType;
    private int levelNum;
    private String levelName;
    private String attributeName;
    private String addTime;
}

/*
 * A goods attribute record whose accessors, equals, hashCode and toString come from Lombok's
 * @Data, with its price and count held as strings.
 */
package com.obrinia.yitong.shopping.entity;

import lombok.Data;

@Data
public class AttributeEntity {

    private long id;

    private long goodsId;

    private int goodsType;

    private long attributeIds;

    private String attributeName;

    private String goodsPrice;

    private String goodsImg;

    private String num;

    private String addTime;
}

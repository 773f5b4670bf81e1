/*
 * A goods line shown at order confirmation, with accessors generated by Lombok, its price held as
 * BigDecimal and its quantity as an int.
 */
package com.obrinia.yitong.shopping.entity;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class GoodsConfirmEntity {

    private long id;

    private long goodsId;

    private int num;

    private String attributeDetailsId;

    private String goodsName;

    private BigDecimal goodsPrice;

    private String goodsImage;

    private String attributeName;
}

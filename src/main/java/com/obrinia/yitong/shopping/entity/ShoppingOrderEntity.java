/*
 * Holds one shopping order record: the buyer, the goods and quantity, rush-purchase details,
 * payment amounts and method, shipping address, logistics and timestamps. It has no logic of its
 * own; other code reads and writes it through accessors. Money, points and times are kept as
 * strings, while flags and status are kept as ints.
 */
package com.obrinia.yitong.shopping.entity;

import lombok.Data;

/**
 * Lombok generates a getter and setter for every field, plus equals, hashCode and toString over
 * all fields, and a no-argument constructor because no field is final.
 */
@Data
public class ShoppingOrderEntity {
    /**
     * id
     */
    private long id;

    /**
     * As a primitive long, this defaults to 0 when never set, so an unset value cannot be told
     * from an explicit 0.
     */
    private long pid;

    /**
     * 用户id
     */
    private long userId;

    /**
     * 用户电话
     */
    private String tel;

    /**
     * 商品id
     */
    private long goodsId;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 商品图片
     */
    private String goodsImg;

    /**
     * 商品数量
     */
    private int num;

    /**
     * 是否为抢购订单
     */
    private int isRush;

    /**
     * Like the other money fields, this is a String, so callers must parse it before doing
     * arithmetic, and it is null until set.
     */
    private String returnMoney;

    /**
     * 抢购时间
     */
    private String rushTime;

    /**
     * 抢购id
     */
    private long rushId;

    /**
     * 抢购几层
     */
    private int levelNum;

    /**
     * 是否是购物车的抢购
     */
    private int beCart;

    /**
     * 状态
     */
    private int status;

    /**
     * 买时单价
     */
    private String unitPrice;

    /**
     * 原价
     */
    private String oldMoney;

    /**
     * 现金
     */
    private String payMoney;

    /**
     * 消费积分
     */
    private String payConsum;

    /**
     * 集钻数
     */
    private String payIntegral;

    /**
     * 付款方式
     */
    private int payType;

    /**
     * 是否返消费积分
     */
    private int isPayConsum;

    /**
     * 是否中奖
     */
    private int isZhong;

    /**
     * 抢购剩余消费积分
     */
    private String consumPoints;

    /**
     * 抢购剩余集钻
     */
    private String diamonds;

    /**
     * 收货地址id
     */
    private long addressId;

    /**
     * 手机号码
     */
    private String consigneeTel;

    /**
     * 收货地址
     */
    private String consigneeAddress;

    /**
     * 收货人
     */
    private String consigneeName;

    /**
     * 交易id
     */
    private String transactionId;

    /**
     * 物流代码
     */
    private String logisticsCode;

    /**
     * 物流单号
     */
    private String logisticsNumber;

    /**
     * 物流名称
     */
    private String logisticsName;

    /**
     * 修改时间
     */
    private String updateTime;

    /**
     * 添加时间
     */
    private String addTime;

    /**
     * 想要对应的规格详情id
     */
    private String attributeDetailsId;

    /**
     * 想要对应的规格名称
     */
    private String attributeDetailsName;
}

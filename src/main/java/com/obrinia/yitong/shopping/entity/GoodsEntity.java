/*
 * Plain data holder for one goods record, with name, image and video links, two prices, counts,
 * status flags and add and update times kept as text; Lombok generates its accessors.
 */
package com.obrinia.yitong.shopping.entity;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class GoodsEntity {
    private long id;
    private String goodsName;//商品名称
    private String goodsImg;//商品封面图
    private String bannerImg;//轮播封面图片
    /**
     * Both prices are BigDecimal, so amounts keep exact decimal digits without floating-point
     * rounding.
     */
    private BigDecimal oldPrice;//原价格
    private BigDecimal goodsPrice;//当前价格
    private long typeId;
    private int num;
    private int salesVolume;//销量
    private String remarks;//商品备注
    private String videoUrl;//商品视频
    private String detailsImg;//商品详情图片
    private int status;//商品状态
    private int isAttribute;//商品属性
    private String addTime;
    private String updateTime;
}

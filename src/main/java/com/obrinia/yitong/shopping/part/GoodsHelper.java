/*
 * Builds the confirmation list for a single-goods purchase: a one-element list whose entry copies
 * the goods id, name and chosen quantity, with image and price taken from the chosen attribute
 * when there is one.
 */
package com.obrinia.yitong.shopping.part;

import com.obrinia.yitong.shopping.entity.AttributeEntity;
import com.obrinia.yitong.shopping.entity.GoodsConfirmEntity;
import com.obrinia.yitong.shopping.entity.GoodsEntity;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.List;

public class GoodsHelper {
    //将商品信息转化为商品确认数据
    public static List<GoodsConfirmEntity> goodsForConfirm(GoodsEntity goods, int num, AttributeEntity attr){
        List<GoodsConfirmEntity> goodsConfirmList = Lists.newArrayList();

        GoodsConfirmEntity goodsEntity = new GoodsConfirmEntity();
        goodsEntity.setGoodsId(goods.getId());
        goodsEntity.setGoodsName(goods.getGoodsName());
        goodsEntity.setNum(num);
        // A non-null attr overrides the goods' own image and price. With attr null, the goods
        // values are used and the attribute id and name become empty strings, so the adapter hides
        // the subtitle.
        goodsEntity.setGoodsImage(attr == null ? goods.getGoodsImg() : attr.getGoodsImg());
        goodsEntity.setGoodsPrice(attr == null ? goods.getGoodsPrice() : new BigDecimal(attr.getGoodsPrice()));
        goodsEntity.setAttributeDetailsId(attr == null ? "" : String.valueOf(attr.getId()));
        goodsEntity.setAttributeName(attr == null ? "" : String.valueOf(attr.getAttributeName()));
        goodsConfirmList.add(goodsEntity);
        return goodsConfirmList;
    }
}

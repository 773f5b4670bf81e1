/*
 * Callbacks for order screens: a paged order list, one order's details, and return, refund and
 * receipt confirmations whose results arrive untyped as Object.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.bean.PageBean;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;

public interface MineOrderView extends BaseView {
    void userOrderListSuccess(PageBean<ShoppingOrderEntity> page);

    void getOrderInfoSuccess(ShoppingOrderEntity shoppingOrderEntity);

    void applyReturnSuccess(Object result);

    void applyRefundSuccess(Object result);

    void confirmReceiptSuccess(Object result);
}

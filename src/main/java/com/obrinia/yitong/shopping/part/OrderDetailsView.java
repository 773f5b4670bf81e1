/*
 * Success callbacks for OrderDetailsPresenter. isSetPayPwd receives the status already reduced to
 * a boolean, while receipt, refund and return results arrive as untyped objects.
 */
package com.obrinia.yitong.shopping.part;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;

public interface OrderDetailsView extends BaseView {
    void getOrderInfoSuccess(ShoppingOrderEntity result);
    void isSetPayPwd(boolean result);
    void confirmReceiptSuccess(Object result);
    void applyRefundSuccess(Object result);
    void applyReturnSuccess(Object result);
}

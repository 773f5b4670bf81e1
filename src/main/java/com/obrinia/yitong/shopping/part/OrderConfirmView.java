/*
 * Callbacks OrderConfirmPresenter invokes after a successful order creation or default-address
 * lookup; errors are shown by toast instead.
 */
package com.obrinia.yitong.shopping.part;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;
import com.obrinia.yitong.support.address.AddressEntity;

public interface OrderConfirmView extends BaseView {
    void createOrderSuccess(ShoppingOrderEntity result);
    void getUserDefaultAddrSuccess(AddressEntity result);
}

/*
 * A recharge yields a ShoppingOrderEntity; separate callbacks return an AliSession or a
 * WxPaySession for the chosen payment channel.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.yitong.pay.ali.AliSession;
import com.obrinia.yitong.pay.wx.WxPaySession;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;

public interface RechargeView extends BaseView {
    void userRechargeSuccess(ShoppingOrderEntity result);

    void goPayAliSuccess(AliSession result);

    void goPayWeXinSuccess(WxPaySession result);


}

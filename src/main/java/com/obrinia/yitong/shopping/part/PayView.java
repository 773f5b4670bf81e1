/*
 * Callbacks PayPresenter invokes on success. isSetPayPwd gets the server's raw status, possibly
 * null, and each payment method has its own result type.
 */
package com.obrinia.yitong.shopping.part;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.yitong.pay.ali.AliSession;
import com.obrinia.yitong.pay.wx.WxPaySession;

public interface PayView extends BaseView {
    void isSetPayPwd(Integer status);
    void goPayWeChatSuccess(WxPaySession result);
    void goPayBalanceSuccess(Object result);
    void goPayAliSuccess(AliSession result);
}

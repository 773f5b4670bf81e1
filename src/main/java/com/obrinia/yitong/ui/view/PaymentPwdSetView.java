/*
 * Callbacks for sending an SMS code and for a completed payment-password update.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;

public interface PaymentPwdSetView extends BaseView {
    void sendSmsCodeNoTokenSuccess(String result);

    void updatePayPasswordSuccess();
}

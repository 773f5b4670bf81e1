/*
 * Reports a sent red packet as a String and whether a pay password is set as an Integer.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;

public interface SendRedPackageView extends BaseView {

    void sendLuckyMoney2PersonSuccess(String string);

    void isSetPayPwd(Integer result);
}

/*
 * Receives a RedPackageBean with red-packet details; ChatView declares the same callback
 * signature.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.yitong.widget.bean.RedPackageBean;

public interface RedPackageDetailsView extends BaseView {
    void getLuckyMoneyDetailSuccess(RedPackageBean result);
}

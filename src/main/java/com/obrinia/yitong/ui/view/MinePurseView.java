/*
 * Receives the balance as a BigDecimal, which keeps decimal amounts exact rather than
 * floating-point.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;

import java.math.BigDecimal;

public interface MinePurseView extends BaseView {
    void getMyBalanceSuccess(BigDecimal bigDecimal);

}

/*
 * Adds no methods to BaseView, so it serves as a type-only view contract.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;

public interface MineView extends BaseView {
}

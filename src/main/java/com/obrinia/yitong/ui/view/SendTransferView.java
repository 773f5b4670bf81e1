/*
 * Declares no methods beyond BaseView, so any BaseView implementation satisfies it.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;

public interface SendTransferView extends BaseView {


}

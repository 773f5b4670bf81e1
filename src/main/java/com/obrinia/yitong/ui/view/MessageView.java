/*
 * Declares nothing beyond BaseView; implementers need only satisfy that base contract.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;

public interface MessageView extends BaseView {
}

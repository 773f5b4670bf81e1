/*
 * Declares no methods of its own, so an implementer needs only what BaseView requires.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;

public interface AddContactView extends BaseView {
}

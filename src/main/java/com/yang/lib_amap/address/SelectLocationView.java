/*
 * View contract for the location picker, with no methods of its own.
 */
package com.yang.lib_amap.address;

import com.obrinia.base.base.mvp.BaseView;

public interface SelectLocationView extends BaseView {
}

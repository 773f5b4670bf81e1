/*
 * Presenter for the location picker, adding nothing beyond the base presenter.
 */
package com.yang.lib_amap.address;

import com.obrinia.base.base.mvp.BasePresenter;

public class SelectLocationPresenter extends BasePresenter<SelectLocationView> {
    public SelectLocationPresenter(SelectLocationView view) {
        super(view);
    }
}

/*
 * Callbacks EditAddressPresenter invokes once an address add or update succeeds.
 */
package com.obrinia.yitong.support.address;

import com.obrinia.base.base.mvp.BaseView;

public interface EditAddressView extends BaseView {
    void addAddressSuccess();
    void updateAddressSuccess();
}

/*
 * Callbacks AddressPresenter makes into AddressActivity when each request succeeds.
 */
package com.obrinia.yitong.support.address;

import com.obrinia.base.base.mvp.BaseView;

import java.util.List;

public interface AddressView extends BaseView {
    void reqAddressListSuccess(List<AddressEntity> data);

    void reqDeleteAddressSuccess(Boolean aBoolean);

    void reqSetAsDefAddressSuccess(Boolean aBoolean);
}

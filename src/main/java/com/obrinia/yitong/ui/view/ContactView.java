/*
 * Pairs a success callback carrying a ContactModel list with a failure callback that carries no
 * details.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.dao.entity.ContactModel;

import java.util.List;

public interface ContactView extends BaseView {
    void getMyAllContactsSuccess(List<ContactModel> list);

    void getMyAllContactFailed();

}

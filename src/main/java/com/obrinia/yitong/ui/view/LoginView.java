/*
 * Callbacks for sending an SMS code, SMS login, loading user details and fetching all ContactModel
 * contacts, each reported separately.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.dao.entity.ContactModel;

import java.util.List;

public interface LoginView extends BaseView {
    void sendSmsCodeNoTokenSuccess(String result);

    void reqSmsLoginSuccess(String result);

    void getUserDetailSuccess(LoginEntity result);

    void getMyAllContactsSuccess(List<ContactModel> result);


}

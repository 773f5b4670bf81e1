/*
 * Receives user details, and reports a privacy change through an int type and a boolean check that
 * say which option was set and to what.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.sp.LoginEntity;

public interface PrivacyView extends BaseView {
    void getUserDetailsByIdSuccess(LoginEntity result);
    void setPrivacyProtectionSuccess(int type, boolean check);

}

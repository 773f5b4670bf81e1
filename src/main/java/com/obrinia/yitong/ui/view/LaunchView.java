/*
 * Reports either a failed login request or a token refresh result typed as Object.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;

public interface LaunchView extends BaseView {
    void reqLoginFailed();
    void refreshTokenSuccess(Object result);
}

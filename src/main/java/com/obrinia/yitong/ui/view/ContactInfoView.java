/*
 * Receives a user's details as a LoginEntity, plus a no-argument signal after a friend request
 * succeeds.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.sp.LoginEntity;

public interface ContactInfoView extends BaseView {
    void getUserDetailsByIdSuccess(LoginEntity t);
    void applyAddFriendsSuccess();
}

/*
 * Single callback that delivers search matches as a list of LoginEntity records.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.sp.LoginEntity;

import java.util.List;

public interface ContactSearchView extends BaseView {
    void searchFriendsSuccess(List<LoginEntity> t);
}

/*
 * Delivers a user's posts as a DynamicBean list, not the DynamicDetailBean used elsewhere, along
 * with that user's LoginEntity details.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.yitong.widget.bean.DynamicBean;

import java.util.List;

public interface UserTimeLineView extends BaseView {
    void getPageMyPostSuccess(List<DynamicBean> result);

    void getUserDetailsByIdSuccess(LoginEntity result);
}

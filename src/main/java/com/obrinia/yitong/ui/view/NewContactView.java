/*
 * Delivers a list of ApplyBean requests and reports a handled request together with its
 * ContactModel and the ApplyStatus it ended in.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.yitong.im.model.ApplyStatus;
import com.obrinia.yitong.widget.bean.ApplyBean;

import java.util.List;

public interface NewContactView extends BaseView {
    void getApplyListSuccess(List<ApplyBean> result);

    void handleMyApplyingSuccess(ContactModel contact, ApplyStatus applyStatus);
}

/*
 * Single callback that passes the GroupModel of a newly created group to the view.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.dao.entity.GroupModel;

public interface MainView extends BaseView {
    void createGroupSuccess(GroupModel model);

}

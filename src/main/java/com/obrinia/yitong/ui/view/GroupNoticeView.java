/*
 * Receives group info for display and a no-argument signal after the announcement is set.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.dao.entity.GroupModel;

public interface GroupNoticeView extends BaseView {
    void getGroupInfoSuccess(GroupModel result);
    void setGroupAnnouncementSuccess();
}

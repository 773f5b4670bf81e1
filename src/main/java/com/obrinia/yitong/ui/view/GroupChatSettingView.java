/*
 * Callbacks for group settings: fetched group info, renaming, the auto-times setting, adding and
 * removing members, and group deletion.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MemberModel;

import java.util.List;

public interface GroupChatSettingView extends BaseView {
    void getGroupInfoSuccess(GroupModel result);
    void renameGroupSuccess(String result);
    void userSetAutoTimesSuccess();
    /**
     * Additions return the added MemberModel list, whereas removals report only a String.
     */
    void addMembersToGroupSuccess(List<MemberModel> result);
    void removeMembersFromGroupSuccess(String result);

    void deleteGroupSuccess(boolean more);

}

/*
 * Callback contract for chat results: file uploads with progress, group info, dissolved-or-removed
 * checks, and red-packet detail and outcome signals.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.http.surpport.UploadFileResponse;
import com.obrinia.yitong.widget.bean.GroupAuthBean;
import com.obrinia.yitong.widget.bean.RedPackageBean;

public interface ChatView extends BaseView {
    /**
     * Both upload callbacks take localMsgId, so an implementer can match progress updates to the
     * final upload result.
     */
    void uploadIMFileSuccess(String fileExtension, int type, UploadFileResponse result, long localMsgId);
    /**
     * Here msgType and progress are long, while the success callback takes its type as an int.
     */
    void uploadProgress(long msgType, long localMsgId, long progress);

    void getGroupInfoSuccess(GroupModel result);
    //是否解散或被t
    void isDissolveOrInGroupSuccess(GroupAuthBean result);


    //获取红包详情
    void getLuckyMoneyDetailSuccess(RedPackageBean result);
    void redPacketPersonSuccess();
    void redPacketPersonOpened();
}

/*
 * Saves a group announcement and reloads group info for the notice screen, each through the
 * service API with the current token and bound to the view's lifecycle. Neither method shows the
 * loading dialog. Both hide it on success and on failure, and failures appear as a long toast with
 * the server message.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.GroupNoticeView;

import java.util.Map;

public class GroupNoticePresenter extends BasePresenter<GroupNoticeView> {

    public GroupNoticePresenter(GroupNoticeView mView) {
        super(mView);
    }

    /**
     * Params go to the server unchanged. The response body is ignored, and the view only learns
     * that the save succeeded.
     */
    public void setGroupAnnouncement(Map<String, Object> params) {
        mDisposable.add(HttpManager.serviceApi().setGroupAnnouncement(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object obj) {
                        mView.hideLoadingDialog();
                        mView.setGroupAnnouncementSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }


    /**
     * This is the same request as getGroupInfo in the group settings presenter, but the GroupModel
     * is delivered to this screen's view.
     */
    public void getGroupInfo(Map<String, Object> params) {
        mDisposable.add(HttpManager.serviceApi().getGroupInfo(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<GroupModel>(mView) {
                    @Override
                    protected void _onNext(GroupModel groupModel) {
                        mView.hideLoadingDialog();
                        mView.getGroupInfoSuccess(groupModel);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }
}

/*
 * Drives the main screen's account and group work: a notification-permission prompt, group
 * creation, and loading the current user's profile into LoginSp. Group creation turns the selected
 * contacts into a comma list and posts it. On a successful raw response it writes a notice message
 * and a message-list row to the local database before the result is unwrapped. The subscriber then
 * hides the loading dialog, pushes a GROUP_CREATE local event through the WebSocketHandler
 * delivery and tells the view. Every request is added to mDisposable and bound to the view's
 * lifecycle with autodispose.
 */
package com.obrinia.yitong.ui.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.im.IMMessageBuilder;
import com.obrinia.im.entity.IMLocalEvent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.app.AppNotification;
import com.obrinia.yitong.dao.MessageModelDB;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.im.model.ModelCreate;
import com.obrinia.yitong.support.SupportUtils;
import com.obrinia.yitong.ui.view.MainView;
import com.zhangke.websocket.WebSocketHandler;

import java.util.List;
import java.util.Map;

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView mView) {
        super(mView);
    }


    /**
     * Does nothing when notifications are enabled. Otherwise it shows a two-button tip dialog, and
     * only a result of 1 from that dialog opens the system notification settings for the running
     * activity.
     */
    public void notificationPermissionCheck() {
        if (!NotificationUtils.areNotificationsEnabled()) {
            TextTipDialog dialog = new TextTipDialog(mView.getRunActivity(), "系统中的消息通知设置已关闭，是否前往设置", "提示", "取消", "去设置");
            dialog.subscribe(integer -> {
                if (integer == 1)
                    AppNotification.openPermissionSetting(mView.getRunActivity());
            });
            dialog.show();
        }
    }

    public void createGroup(List<ContactModel> checkedContactList) {
        String ids = formatIds(checkedContactList);
        Map<String, Object> params = new MapParamsBuilder().put("membersIds", ids).get();
        // The loading dialog shown here is hidden in both the success and the error callback
        // below.
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.accountApi()
                .createGroup(params, getToken())
                .doOnNext(response -> {
                    // Runs on the raw response before RxHelper.handleResult unwraps it, so the
                    // local rows exist before _onNext and createGroupSuccess run. The success
                    // check keeps a failed response from writing anything. The list row falls back
                    // to the name 群聊 when the server returns no group name.
                    if (response.isSuccess()) {
                        GroupModel groupModel = response.getResultData();
                        // Binds the group to the logged-in user's id before the avatar and the
                        // list row are built from it.
                        groupModel.setBindId(LoginSp.getUserId());
                        //插入通知消息
                        MessageModelDB.insert(ModelCreate.createGroupNotifyMessageModel("您已成功创建群聊,现在可以开始聊天了", groupModel.getId(), 1));
                        //生成群头像
                        String avatars = SupportUtils.createGroupIcons(groupModel);
                        //生成消息体
                        MessageViewModelDB.insertOrReplace(ModelCreate.createMessageViewModel(MsgSource.GROUP.toString()
                                , groupModel.getId()
                                , "您已成功创建群聊,现在可以开始聊天了"
                                , avatars
                                , TextUtils.isEmpty(groupModel.getGroupName()) ? "群聊" : groupModel.getGroupName()));
                    }
                })
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<GroupModel>(mView) {
                    @Override
                    protected void _onNext(GroupModel groupModel) {
                        mView.hideLoadingDialog();
                        IMLocalEvent localEvent = new IMLocalEvent();
                        localEvent.setBeanValue(groupModel);
                        // Wraps the new group in a local GROUP_CREATE message and feeds it, with
                        // an empty text, straight into the WebSocketHandler's response delivery,
                        // so listeners on that delivery receive the group without a server push.
                        ImBean imBean = IMMessageBuilder.buildLocalDispatcherMessage(CMD.GROUP_CREATE, localEvent);
                        WebSocketHandler.getDefault().getSetting().getResponseDelivery().onMessage("", imBean);
                        mView.createGroupSuccess(groupModel);
                    }

                    @Override
                    protected void _onError(String errorMsg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(errorMsg);
                    }
                })
        );


    }

    /**
     * Joins contact ids with commas and drops the trailing separator: ids 7 and 9 build the text
     * 7,9 with a trailing comma, which is cut to 7,9. An empty list gives an empty string, and a
     * null contact id is appended as the text null.
     */
    private String formatIds(List<ContactModel> checkedContactList) {
        StringBuilder userId = new StringBuilder();
        String separator = ",";
        for (ContactModel userModel : checkedContactList) {
            userId.append(userModel.getContactId());
            userId.append(separator);
        }
        //去除最后一个分隔符
        String ids = userId.toString();
        if (TextUtils.isEmpty(ids))
            ids = "";
        else if (ids.endsWith(separator))
            ids = ids.substring(0, ids.length() - separator.length());
        return ids;
    }

    /**
     * 获取个人信息
     */
    public void getUserDetail(String token) {
        mDisposable.add(HttpManager.accountApi()
                .getUserDetail(token)
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<LoginEntity>(mView) {
                    @Override
                    protected void _onNext(LoginEntity response) {
                        // Stores the token passed in on the entity before saving it, so the
                        // persisted login entity carries the token this request used.
                        response.setToken(token);
                        LoginSp.putLoginEntity(response);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                })
        );
    }

}

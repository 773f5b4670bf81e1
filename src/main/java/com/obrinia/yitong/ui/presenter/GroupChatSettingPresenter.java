/*
 * Backs the group chat settings screen. Each network method sends a group request with the current
 * token and binds it to the view's lifecycle. On failure it hides the loading dialog and shows the
 * server message as a long toast. Delete and rename also change locally stored conversation data
 * inside the stream before the view hears of success, and delete then dispatches a local
 * GROUP_DELETE message. The last three methods are plain list helpers that turn member lists into
 * selected ids, contact rows or the owner's id.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.BaseMember;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MemberModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.im.IMMessageBuilder;
import com.obrinia.im.entity.IMLocalEvent;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.im.model.GroupRole;
import com.obrinia.yitong.ui.view.GroupChatSettingView;
import com.google.common.collect.Lists;
import com.zhangke.websocket.WebSocketHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupChatSettingPresenter extends BasePresenter<GroupChatSettingView> {

    public GroupChatSettingPresenter(GroupChatSettingView mView) {
        super(mView);
    }

    /**
     * Params are passed through unchanged. On success a short confirmation toast is shown first,
     * and then the view is notified.
     */
    public void userSetAutoTimes(Map<String, Object> params) {
        mDisposable.add(HttpManager.serviceApi().userSetAutoTimes(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object obj) {
                        mView.hideLoadingDialog();
                        ToastUtils.showShort("设置成功");
                        mView.userSetAutoTimesSuccess();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /**
     * 获取群信息
     */
    public void getGroupInfo(Map<String, Object> params) {
        // The dialog is only hidden here and is never shown first.
        mDisposable.add(HttpManager.serviceApi().getGroupInfo(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<GroupModel>(mView) {
                    @Override
                    protected void _onNext(GroupModel data) {
                        mView.hideLoadingDialog();
                        mView.getGroupInfoSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /**
     * 从群中移除成员
     */
    public void removeMembersFromGroup(String groupId, String userId) {
        // Unlike getGroupInfo, this method shows the loading dialog itself before sending the
        // request.
        mView.showLoadingDialog();
        // A single user id is sent under the key membersIds.
        Map<String, Object> params=new MapParamsBuilder().put("groupId",groupId).put("membersIds",userId).get();
        mDisposable.add(HttpManager.serviceApi().removeMembersFromGroup(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object hasReported) {
                        mView.hideLoadingDialog();
                        // The view gets back the same userId that was passed in. The response body
                        // is ignored.
                        mView.removeMembersFromGroupSuccess(userId);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /**
     * 添加成员到群
     */
    public void addMembersToGroup(String groupId, String userId) {
        mView.showLoadingDialog();
        Map<String, Object> params=new MapParamsBuilder().put("groupId",groupId).put("membersIds",userId).get();
        mDisposable.add(HttpManager.serviceApi().addMembersToGroup(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<MemberModel>>(mView) {
                    @Override
                    protected void _onNext(List<MemberModel> data) {
                        mView.hideLoadingDialog();
                        // Unlike removal, success returns the added members' records from the
                        // server, and they are passed on unchanged.
                        mView.addMembersToGroupSuccess(data);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /**
     * 解散群
     */
    public void deleteGroup(final String groupId, final boolean isOwner) {
        // isOwner is not sent to the server. It is only carried through to the local event and the
        // view callback.
        Map<String, Object> params = new MapParamsBuilder().put("groupId", groupId).get();
        mView.showLoadingDialog();
        // Runs on the raw response, before handleResult unwraps it. The current user's stored
        // conversation rows for this group are removed here, before any view callback, only when
        // the response reports success.
        mDisposable.add(HttpManager.serviceApi().deleteGroup(params, getToken()).doOnNext(response -> {
                    if (response.isSuccess()) {
                        MessageViewModelDB.deleteByContactId(LoginSp.getUserId(),groupId,MsgSource.GROUP.name());
                    }
                }
        ).compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                        // The local event carries the group id as its string value and isOwner as
                        // its bean value, so a handler of GROUP_DELETE can read both from it.
                        IMLocalEvent localEvent = new IMLocalEvent();
                        localEvent.setStringValue(groupId);
                        localEvent.setBeanValue(isOwner);
                        ImBean imBean = IMMessageBuilder.buildLocalDispatcherMessage(CMD.GROUP_DELETE, localEvent);
                        // The message is handed to the socket handler's response delivery with
                        // empty text, so registered socket listeners receive it as an incoming
                        // message. This happens before deleteGroupSuccess, so they see the
                        // deletion before the view does.
                        WebSocketHandler.getDefault().getSetting().getResponseDelivery().onMessage("",imBean);
                        mView.deleteGroupSuccess(isOwner);
                    }
                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /**
     * 群聊置顶操作
     */
    public void groupPushToTop(String groupId, boolean open) {
        // The flag is sent under isOpen as a boolean. No loading dialog is shown and there is no
        // success callback. On failure only a toast appears, and nothing here reverts the view's
        // toggle.
        Map<String, Object> params = new MapParamsBuilder().put("groupId", groupId).put("isOpen", open).get();
        mDisposable.add(HttpManager.serviceApi().groupPushToTop(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object taskRewardBean) {
                        mView.hideLoadingDialog();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /**
     * 群聊免打扰设置
     */
    public void groupNoDisturb(String groupId, boolean open) {
        // This has the same shape as groupPushToTop. With no success callback, the view keeps
        // whatever state it already shows.
        Map<String, Object> params = new MapParamsBuilder().put("groupId", groupId).put("isOpen", open).get();
        mDisposable.add(HttpManager.serviceApi().groupNoDisturb(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object taskRewardBean) {
                        mView.hideLoadingDialog();
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /**
     * 群改名操作
     */
    public void renameGroup(String groupId, final String groupName) {
        Map<String, Object> params = new MapParamsBuilder().put("groupId", groupId).put("groupName", groupName).get();
        // When the response reports success, MessageViewModelDB.updateUserName is called with the
        // group id, the current user id and the new name. This runs before the stream is
        // unwrapped, so the local data has already changed when renameGroupSuccess runs.
        mDisposable.add(HttpManager.serviceApi().renameGroup(params, getToken()).doOnNext(response -> {
            if (response.isSuccess()) {
                MessageViewModelDB.updateUserName(groupId, LoginSp.getUserId(), groupName);
            }
        }).compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object obj) {
                        mView.hideLoadingDialog();
                        mView.renameGroupSuccess(groupName);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));

    }

    /**
     * Returns null, not an empty list, when memberList is null or empty, so callers must check for
     * null. Otherwise it returns one id per member in input order, with duplicates kept. For
     * example, members with ids u1 and u2 give [u1, u2].
     */
    public List<String> createSelected(List<BaseMember> memberList){
        List<String> selectUserIds = null;
        if(memberList!=null&&!memberList.isEmpty()){
            selectUserIds =Lists.newArrayList();
            for(BaseMember baseMember : memberList){
                selectUserIds.add(baseMember.getUserId());
            }
        }
        return selectUserIds;
    }

    /**
     * Unlike createSelected, this always returns a list, which is empty for null or empty input.
     * Each member becomes a ContactModel holding its userId as contact id, its icon, and its
     * getShowName value as nickname.
     */
    public List<ContactModel> createContactListForDelete(List<BaseMember> memberList){
        List<ContactModel> contactModels= new ArrayList<>();
        if(memberList!=null&&!memberList.isEmpty()){
            for(BaseMember baseMember : memberList){
                ContactModel contactModel = new ContactModel();
                contactModel.setContactId(baseMember.getUserId());
                contactModel.setIcon(baseMember.getIcon());
                contactModel.setNickName(baseMember.getShowName());
                contactModels.add(contactModel);
            }
        }
        return contactModels;
    }

    /**
     * Scans in list order and returns the userId of the first member whose role maps to
     * GroupRole.OWNER. It returns null for a null list, an empty list, or a list with no owner.
     */
    public String getGroupOwnerId(List<MemberModel> members){
        if(members==null) return null;
        for(MemberModel memberModel:members){
            // Each role is converted with GroupRole.valueOf before the comparison, so every
            // member's role value reaches valueOf.
            if(GroupRole.valueOf(memberModel.getGroupRole())== GroupRole.OWNER){
                return memberModel.getUserId();
            }
        }
        return null;
    }
}

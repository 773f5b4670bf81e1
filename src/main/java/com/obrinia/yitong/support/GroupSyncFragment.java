/*
 * Reconciles stored group conversations with the server's current group list. startSync loads this
 * user's conversations off the main thread, keeps the group ones in a field and requests the group
 * list; doSync then marks conversations missing from that list, refreshes avatar and name for the
 * rest, saves the changed ones and reports how many changed. callBack must be set through
 * setCallBack before a response arrives, because doSync calls it without a null check.
 */
package com.obrinia.yitong.support;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.BaseNoUIFragment;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.StringUtils;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MessageViewModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.dao.MessageViewModelDB;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupSyncFragment extends BaseNoUIFragment {

    public interface CallBack {
        void onSyncSuccess(int size);
    }

    CallBack callBack;
    /**
     * Written by startSync(List) and read by doSync after the network reply; a later startSync
     * replaces it.
     */
    List<MessageViewModel> groupMessageViewModels;


    @Override
    protected void initView() {
        // do nothing
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void startSync() {
        Flowable.just(Integer.MAX_VALUE)
                .map(new Function<Integer, List<MessageViewModel>>() {
                    @Override
                    public List<MessageViewModel> apply(@NonNull Integer integer) throws Exception {
                        // The trigger value is ignored; the query runs on the io scheduler and the
                        // result comes back on the main thread.
                        return MessageViewModelDB.queryList(LoginSp.getUserId());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindAutoDispose())
                .subscribe(messageViewModels -> GroupSyncFragment.this.startSync(messageViewModels));
    }

    public void startSync(List<MessageViewModel> messageViewModels) {
        // No conversations, or no group ones below, means no request and no callback.
        if (null == messageViewModels || messageViewModels.isEmpty()) {
            return;
        }
        List<MessageViewModel> groupMessageViewModels = new ArrayList<>();
        for (MessageViewModel vm : messageViewModels) {
            if (MsgSource.GROUP.name().equals(vm.getMsgSource())) {
                groupMessageViewModels.add(vm);
            }
        }
        if (groupMessageViewModels.isEmpty()) {
            return;
        }
        // Stored only when non-empty, so a request is started only with at least one conversation
        // to check.
        this.groupMessageViewModels = groupMessageViewModels;

        getGroupList();
    }

    public void getGroupList() {
        addDisposable(HttpManager.accountApi().getGroupList(LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<GroupModel>>(this) {
                    @Override
                    protected void _onNext(List<GroupModel> groupModels) {
                        // On error doSync is skipped, so the callback is not invoked.
                        GroupSyncFragment.this.hideLoadingDialog();
                        GroupSyncFragment.this.doSync(groupModels);
                    }

                    @Override
                    protected void _onError(String message) {
                        GroupSyncFragment.this.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    void doSync(List<GroupModel> groupModels) {
        List<MessageViewModel> updateViewModels = new ArrayList<>();
        for (MessageViewModel messageViewModel : groupMessageViewModels) {
            // Matched by conversation contact id against each group's id; null means the server no
            // longer lists the group.
            GroupModel groupModel = findGroupModel(messageViewModel.getContactId(), groupModels);
            boolean needSave = false;
            if (groupModel == null) {
                // status 3: no longer in the group
                if (messageViewModel.getStatus() != 3) {
                    String msg = messageViewModel.getLastMessage();
                    // Keeps either of the two specific removal texts already shown; any other last
                    // message becomes the combined notice.
                    if (!"您已被移出群聊".equals(msg) && !"群已解散".equals(msg)) {
                        messageViewModel.setLastMessage("您已被移出群聊或群已解散");
                    }
                    // Only reached the first time the group is missing; a conversation already at
                    // status 3 is neither changed nor saved.
                    messageViewModel.setUnreadMsgNum(0);
                    messageViewModel.setStatus(3);
                    needSave = true;
                }
            } else {
                // needSave tracks avatar, name and status changes.
                if (messageViewModel.getStatus() != 0) {
                    needSave = true;
                }
                messageViewModel.setStatus(0);
                String userImage = messageViewModel.getUserImage();
                // The avatar is rebuilt from the group model and saved only when
                // StringUtils.isSame reports it differs from the stored one.
                String avatar = SupportUtils.createGroupIcons(groupModel);
                if (!StringUtils.isSame(userImage, avatar)) {
                    messageViewModel.setUserImage(avatar);
                    needSave = true;
                }
                String userName = messageViewModel.getUserName();
                String groupName = groupModel.getGroupName();
                if (!StringUtils.isSame(userName, groupName)) {
                    messageViewModel.setUserName(groupName);
                    needSave = true;
                }
            }
            if (needSave) {
                updateViewModels.add(messageViewModel);
            }
        }
        // Reports the number saved, or 0; e.g. three group conversations where one is renamed, one
        // is missing and already at status 3, and one is unchanged report 1.
        if (!updateViewModels.isEmpty()) {
            MessageViewModelDB.syncList(updateViewModels);
            callBack.onSyncSuccess(updateViewModels.size());
        } else {
            callBack.onSyncSuccess(0);
        }
    }

    /**
     * Linear scan by id; the first match wins and null is returned when none matches.
     */
    GroupModel findGroupModel(String groupId, List<GroupModel> groupModels) {
        for (GroupModel groupModel : groupModels) {
            if (groupModel.getId().equals(groupId)) {
                return groupModel;
            }
        }
        return null;
    }
}

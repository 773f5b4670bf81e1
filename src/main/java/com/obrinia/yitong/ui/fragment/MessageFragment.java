/*
 * Shows the conversation list and keeps it current. Every refresh goes through refreshMessageList,
 * which reads MessageViewModelDB on an io thread, sorts the rows, hands them to MessageAdapter,
 * and sums the unread count into MainViewModel. That refresh runs on every resume, on
 * pull-to-refresh, on each SocketFragment callback, and when GroupSyncFragment reports changed
 * groups. Group sync starts on the first resume and again on each pull; isGroupSynced keeps later
 * resumes from repeating it. The network listener is registered in initView and removed in
 * onDestroyView, and it toggles the offline warning bar. Search and "+" buttons exist in both
 * title bars, and the "+" buttons open the menu inherited from PlusMenuFragment.
 */
package com.obrinia.yitong.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.ApplyMessageModel;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MessageViewModel;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.ui.emptyview.EmptyView;
import com.obrinia.yitong.R;
import com.obrinia.yitong.dao.MessageViewModelDB;
import com.obrinia.yitong.databinding.FragmentMessageBinding;
import com.obrinia.yitong.event.MessageFragmentPullRefreshEvent;
import com.obrinia.yitong.im.AutoDeleteBean;
import com.obrinia.yitong.im.ChatActivity;
import com.obrinia.yitong.support.GroupSyncFragment;
import com.obrinia.yitong.support.SocketFragment;
import com.obrinia.yitong.ui.activity.contact.LocalSearchActivity;
import com.obrinia.yitong.ui.presenter.MessagePresenter;
import com.obrinia.yitong.ui.view.MessageView;
import com.obrinia.yitong.viewmodel.MainViewModel;
import com.obrinia.yitong.widget.adapter.MessageAdapter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息：the conversation list. Rows come from the local conversation table and are reloaded
 * whenever the socket reports a change; the unread total goes to the message tab's badge.
 * isUseForActivity picks the activity title bar (with return) instead of the tab's title bar.
 */
public class MessageFragment extends PlusMenuFragment<FragmentMessageBinding, MessagePresenter>
        implements MessageView, SocketFragment.CallBack, GroupSyncFragment.CallBack,
        NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Set only through the constructor, and read in setUI to choose which title bar shows.
     */
    boolean isUseForActivity;
    MessageAdapter mAdapter;
    MainViewModel mainViewModel;
    GroupSyncFragment groupSyncFragment;
    /**
     * Groups are compared with the server once, on the first resume, and again on every pull.
     */
    boolean isGroupSynced = false;


    public MessageFragment(boolean isUseForActivity) {
        this.isUseForActivity = isUseForActivity;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // Activity scope, so the unread total set in refreshUnreadNumber is what the hosting
        // activity's tabs read.
        mainViewModel = getActivityViewModel(MainViewModel.class);
        setUI();
        initRecyclerView();

        // Both helpers are headless. The socket one reports conversation changes, the sync one
        // marks groups the user has left.
        SocketFragment socketFragment = new SocketFragment();
        socketFragment.setCallBack(this);
        // Kept in a field because both onResume and the pull listener call startSync on it.
        groupSyncFragment = new GroupSyncFragment();
        groupSyncFragment.setCallBack(this);
        getChildFragmentManager().beginTransaction()
                .add(socketFragment, "SocketFragment")
                .add(groupSyncFragment, "GroupSyncFragment")
                .commit();

        NetworkUtils.registerNetworkStatusChangedListener(this);
        // The bar's first state comes from the current connection; the listener registered above
        // changes it later through onConnected and onDisconnected.
        mBinding.layNetWarning.setVisibility(NetworkUtils.isConnected() ? View.GONE : View.VISIBLE);
    }

    private void setUI() {
        mBinding.tvTitleName.setText("消息");
        // Exactly one of the two title bars is visible, depending on isUseForActivity.
        mBinding.layFragmentTitleBar.setVisibility(isUseForActivity ? View.GONE : View.VISIBLE);
        mBinding.layActivityTitleBar.setVisibility(isUseForActivity ? View.VISIBLE : View.GONE);
        // This return button sits on the activity title bar, so it is only reachable when
        // isUseForActivity is true.
        mBinding.layReturn.setOnClickListener(v -> mActivity.finish());
        // If the user image is missing or fails to load, def_avatar is shown instead.
        Glide.with(this)
                .load(LoginSp.getUserImg())
                .placeholder(R.drawable.def_avatar)
                .error(R.drawable.def_avatar)
                .into(mBinding.ivAvatar);
    }

    private void initRecyclerView() {
        // The adapter starts with no data; rows arrive in refreshMessageList.
        mAdapter = new MessageAdapter(null, mActivity);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(new EmptyView.Builder(mActivity)
                .setEmptySrcId(R.mipmap.ic_empty_data)
                .setEmptyText(R.string.NoData)
                .built());
        mAdapter.setOnItemClickAccept(position -> {
            // A position outside 0 to size-1 is dropped instead of being used as an index.
            if (position < 0 || position >= mAdapter.getData().size()) return;
            MessageViewModel model = mAdapter.getData().get(position);
            // A null or empty source is opened as a personal chat.
            String source = TextUtils.isEmpty(model.getMsgSource()) ? MsgSource.PERSONAL.name() : model.getMsgSource();
            ChatActivity.actionStart(mActivity, model.getContactId(), model.getUserName(), source, model.getUserType());
        });

        // Only pull-to-refresh is offered, with no paging.
        mBinding.smartRefreshLayout.setEnableLoadMore(false);
        mBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pulls what arrived while away (OffLineMessagePullFragment listens), then re-reads
            // the table.
            EventBus.getDefault().post(new MessageFragmentPullRefreshEvent());
            groupSyncFragment.startSync();
            refreshMessageList();
            // The header closes after 500 ms on its own, without waiting for the asynchronous
            // reload to finish.
            mBinding.smartRefreshLayout.finishRefresh(500);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A chat opened from here clears its unread count, so the list is read again on return.
        refreshMessageList();
        // This guard lets only the first resume start a sync; the pull listener starts the later
        // ones.
        if (!isGroupSynced) {
            isGroupSynced = true;
            groupSyncFragment.startSync();
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in initView and runs before super, while the fragment still
        // holds its view.
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        super.onDestroyView();
    }

    /**
     * Reads the conversations on io and shows them sorted: stuck first, then unread, then newest.
     */
    void refreshMessageList() {
        // Flowable.just evaluates its argument at once, so the user id is read on the calling
        // thread, and only the query runs on io.
        addDisposable(Flowable.just(LoginSp.getUserId())
                .map(userId -> {
                    List<MessageViewModel> list = MessageViewModelDB.queryList(userId);
                    // A null query result becomes an empty list, which shows the adapter's empty
                    // view; the copy keeps the sort off the list the query returned.
                    List<MessageViewModel> result = list == null ? new ArrayList<>() : new ArrayList<>(list);
                    // The order comes from MessageViewModel's own compareTo.
                    Collections.sort(result);
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindAutoDispose())
                .subscribe(list -> {
                    // Replaces the adapter's whole data set, and the unread total is then
                    // recomputed from the same list.
                    mAdapter.setNewInstance(list);
                    refreshUnreadNumber(list);
                }, Throwable::printStackTrace));
    }

    /**
     * Muted conversations only show a dot on their row and add nothing to the tab badge.
     */
    private void refreshUnreadNumber(List<MessageViewModel> list) {
        int total = 0;
        for (MessageViewModel model : list) {
            // Any value other than 1 counts as not muted. For example, rows with unread counts 3
            // (not muted), 5 (muted) and 2 (not muted) give a total of 5.
            if (model.getIsMute() != 1) {
                total += model.getUnreadMsgNum();
            }
        }
        mainViewModel.getMessageNuReadNumber().setValue(total);
    }

    @Override
    public void onSyncSuccess(int size) {
        // A sync that changed no groups (size 0) skips the reload.
        if (size > 0) {
            refreshMessageList();
        }
    }

    @Override
    public void onDisconnected() {
        // Network callbacks can arrive after the view is destroyed, hence the binding check.
        if (mBinding != null) mBinding.layNetWarning.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        if (mBinding != null) mBinding.layNetWarning.setVisibility(View.GONE);
    }

    // Every change below has already been written to the conversation table before it is
    // reported, so re-reading the table is enough.

    @Override
    public void onChatDataResult(MsgSource msgSource, String targetId, ImBean<?> imBean) {
        refreshMessageList();
    }

    @Override
    public void onReceiveMessage(MsgSource msgSource, String targetId, ImBean<?> imBean) {
        refreshMessageList();
    }

    @Override
    public void onMeApplyOtherResult(ApplyMessageModel rspContact) {
        refreshMessageList();
    }

    @Override
    public void onContactAdd(ContactModel contact) {
        refreshMessageList();
    }

    @Override
    public void onContactDelete(String contactId) {
        refreshMessageList();
    }

    @Override
    public void onGroupAdd(GroupModel group) {
        refreshMessageList();
    }

    @Override
    public void onCreateGroupNotify(GroupModel group) {
        refreshMessageList();
    }

    @Override
    public void onContactRemarkUpdate(String contactId, String remark) {
        refreshMessageList();
    }

    @Override
    public void onContactStickTopChanged(String contactId, boolean stickTop) {
        refreshMessageList();
    }

    @Override
    public void onContactMuteChanged(String contactId, boolean mute) {
        refreshMessageList();
    }

    @Override
    public void onGetUnreceivedMessage(List<MessageViewModel> unreceivedList) {
        refreshMessageList();
    }

    @Override
    public void onPullInGroupNotify(String groupId, ImBean<?> imBean) {
        refreshMessageList();
    }

    @Override
    public void onKickingOutGroupNotify(String groupId, ImBean<?> imBean) {
        refreshMessageList();
    }

    @Override
    public void onMessageClear(ImBean<?> imBean) {
        refreshMessageList();
    }

    @Override
    public void onGroupDelete(ImBean<?> imBean) {
        refreshMessageList();
    }

    @Override
    public void onGroupDissolve(ImBean<?> imBean) {
        refreshMessageList();
    }

    @Override
    public void onMessageRecall(ImBean<?> imBean) {
        refreshMessageList();
    }

    @Override
    public void onMessageAutoDelete(AutoDeleteBean autoDeleteBean) {
        refreshMessageList();
    }

    @Override
    protected View[] getClickViews() {
        // One search button and one "+" button sit in each title bar, and both copies behave the
        // same in onBindClick.
        return new View[]{mBinding.evSearch, mBinding.evSearch2, mBinding.evMore, mBinding.evMore2};
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) return;
        int id = v.getId();
        if (id == R.id.evSearch || id == R.id.evSearch2) {
            LocalSearchActivity.actionStart(mActivity);
        } else if (id == R.id.evMore || id == R.id.evMore2) {
            // A new dialog is built on every tap, from PlusMenuFragment.
            getEdgeDialog().show();
        }
    }
}

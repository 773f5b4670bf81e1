/*
 * Lists the groups the user belongs to and opens a group chat when a row is tapped. The list is
 * fetched again with the login token on every resume, and the empty view starts out showing
 * loading until the first reply or error arrives.
 */
package com.obrinia.yitong.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.ui.emptyview.EmptyView;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.databinding.ActivityGroupListBinding;
import com.obrinia.yitong.im.ChatActivity;
import com.obrinia.yitong.widget.adapter.GroupListAdapter;

import java.util.List;

public class GroupListActivity extends BaseActivity<ActivityGroupListBinding> {
    GroupListAdapter mAdapter;

    public static void actionStart(Activity act) {
        Intent intent = new Intent(act, GroupListActivity.class);
        act.startActivity(intent);
        AnimatorController.startFromRight(act);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume keeps the list current after the user joins, leaves or renames
        // a group somewhere else.
        httpGetGroupList();
    }

    @Override
    protected void initView() {
        setActivityTitle("群聊");
        initRecyclerView();
    }

    EmptyView emptyView;

    private void initRecyclerView() {
        // The adapter starts with null data and is filled only by the network reply.
        mAdapter = new GroupListAdapter(null);
        emptyView = new EmptyView.Builder(mActivity).built();
        mAdapter.setEmptyView(emptyView);
        emptyView.showLoading();

        mBinding.recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupModel model = (GroupModel) mAdapter.getData().get(position);
            // A group with no name opens with the fallback title "群聊" instead of an empty title.
            ChatActivity.actionStart(mActivity, model.getId(), TextUtils.isEmpty(model.getGroupName()) ? "群聊" : model.getGroupName(), MsgSource.GROUP.toString());
        });
    }

    public void httpGetGroupList() {
        addDisposable(HttpManager.accountApi()
                .getGroupList(LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<List<GroupModel>>(this) {
                    @Override
                    protected void _onNext(List<GroupModel> list) {
                        // The loading state is changed to empty before the null check, so a null
                        // reply does not leave the spinner showing, and the rows already loaded
                        // are kept.
                        emptyView.showEmpty();
                        if (list == null)
                            return;

                        mAdapter.setNewInstance(list);
                    }

                    @Override
                    protected void _onError(String error) {
                        // On error the spinner is replaced by the empty view, and the error text
                        // is shown in a long toast.
                        emptyView.showEmpty();
                        ToastUtils.showLong(error);
                    }
                }));
    }
}

/*
 * Friend-request screen: the presenter's apply list is fetched on every resume and shown via
 * getApplyListSuccess. The accept button sends a PASS decision for that row's id, and a successful
 * answer reloads the list. A SocketFragment is added when the view is built. This activity serves
 * as its CallBack, and both socket events (someone applying to me, or a result for my own
 * application) reload the list. Tapping a row opens a personal chat only when that request's
 * status is PASS.
 */
package com.obrinia.yitong.ui.activity.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.dao.entity.ApplyMessageModel;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.ui.emptyview.EmptyView;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityNewContactBinding;
import com.obrinia.yitong.im.ChatActivity;
import com.obrinia.yitong.im.model.ApplyStatus;
import com.obrinia.yitong.support.SocketFragment;
import com.obrinia.yitong.ui.presenter.NewContactPresenter;
import com.obrinia.yitong.ui.view.NewContactView;
import com.obrinia.yitong.widget.adapter.AddContactRequestAdapter;
import com.obrinia.yitong.widget.bean.ApplyBean;

import java.util.List;

/**
 *
 * 新的联系人
 */
public class NewContactActivity extends BaseMvpActivity<ActivityNewContactBinding, NewContactPresenter>
        implements NewContactView, SocketFragment.CallBack {
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, NewContactActivity.class));
        AnimatorController.startFromRight(activity);
    }

    AddContactRequestAdapter mAdapter;

    /**
     * Reloading on every resume also refreshes the list when returning from the add-contact
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    @Override
    protected void initView() {
        setActivityTitle("新的朋友");
        initRecyclerView();

        // The fragment is added without a container under the "SocketFragment" tag.
        getSupportFragmentManager()
                .beginTransaction()
                .add(new SocketFragment(), "SocketFragment").commit();
    }

    private void reload() {
        mPresenter.getApplyList();
    }

    private void initRecyclerView() {
        mAdapter = new AddContactRequestAdapter(null);
        mAdapter.setEmptyView(new EmptyView.Builder(mActivity).built());
        mBinding.recyclerView.setAdapter(mAdapter);
        // Registers the accept button so the child-click listener below receives its taps.
        mAdapter.addChildClickViewIds(R.id.btnAccept);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btnAccept) {
                mPresenter.handleMyApplying(ApplyStatus.PASS, mAdapter.getData().get(position).getId());
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ApplyBean applyBean = mAdapter.getData().get(position);
            // The stored status string must equal an ApplyStatus constant name, since valueOf
            // throws otherwise.
            if (ApplyStatus.valueOf(applyBean.getApplyStatus()) == ApplyStatus.PASS) {
                ChatActivity.actionStart(mActivity, applyBean.getId(), applyBean.getNickName(), MsgSource.PERSONAL.name());
            }
        });
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnAddContact};
    }

    @Override
    protected void onBindClick(@NonNull View v) {
        if (!clickable()) {
            return;
        }
        final int id = v.getId();
        if (id == R.id.btnAddContact) {
            AddContactActivity.actionStart(mActivity);
        }
    }

    /**
     * The returned contact and status are ignored; the whole list is fetched again instead.
     */
    @Override
    public void handleMyApplyingSuccess(ContactModel result, ApplyStatus applyStatus) {
        reload();
    }

    @Override
    public void getApplyListSuccess(List<ApplyBean> data) {
        mAdapter.setNewInstance(data);
    }

    @Override
    public void onOtherApplyToMe(ApplyMessageModel model) {
        reload();
    }

    @Override
    public void onMeApplyOtherResult(ApplyMessageModel model) {
        reload();
    }
}

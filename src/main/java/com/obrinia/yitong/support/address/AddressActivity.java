/*
 * Shows the user's delivery addresses, where the user can set the default, delete an address, open
 * the editor or, when launched for selection, pick one. AddressPresenter runs each request and
 * calls back into this activity, which changes AddressAdapter's own list in place. Every time the
 * screen resumes, the whole list is fetched again, so changes made in EditAddressActivity appear
 * on return. The idRecord field links a set-default or delete request to its callback, which
 * carries only a Boolean.
 */
package com.obrinia.yitong.support.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.obrinia.ui.emptyview.BaseEmptyView;
import com.obrinia.ui.emptyview.EmptyView;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityAddressBinding;
import com.obrinia.yitong.support.AppSettingFragment;
import com.google.gson.Gson;

import java.util.List;

public class AddressActivity extends BaseMvpActivity<ActivityAddressBinding, AddressPresenter> implements AddressView {
    AddressAdapter mAdapter;

    /**
     * Set from the "BLN" extra. When true, tapping a row returns that address to the caller; when
     * false, a row tap does nothing.
     */
    boolean isForSelect = false;

    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, AddressActivity.class);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    /**
     * The "BLN" flag makes row taps finish with RESULT_OK, so the caller gets the address in
     * onActivityResult under requestCode.
     */
    public static void actionStartForSelect(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddressActivity.class);
        intent.putExtra("BLN", true);
        activity.startActivityForResult(intent, requestCode);
        AnimatorController.startFromRight(activity);
    }


    /**
     * Headless fragment that sends the user to permission settings when the location request is
     * refused.
     */
    AppSettingFragment authSettingFragment;

    @Override
    protected boolean beforeSetContentView() {
        // Read before super so isForSelect is already set when the layout and initView run.
        isForSelect = getIntent().getBooleanExtra("BLN", false);
        return super.beforeSetContentView();
    }

    @Override
    protected void initView() {
        setActivityTitle("收货地址");

        initRecyclerView();

        authSettingFragment = new AppSettingFragment();
        // Added with a tag and no container, because it has no view of its own.
        getSupportFragmentManager().beginTransaction().add(authSettingFragment, "AppSettingFragment").commit();
    }

    private void initRecyclerView() {
        // Starts with no rows. reqAddressListSuccess fills the adapter's own list and does not
        // swap it for a new one.
        mAdapter = new AddressAdapter(null);
        mAdapter.setEmptyView(getEmptyView());

        // Pull-to-refresh fetches the whole list again, and reqAddressListSuccess ends the refresh
        // animation.
        mBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.reqAddressList();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AddressEntity entity = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.mixEdit: {
                    EditAddressActivity.actionStart(mActivity, entity);
                    break;
                }
                case R.id.ivSelect: {
                    // Tapping the check on the current default sends nothing. The id is kept so
                    // reqSetAsDefAddressSuccess can mark the right row.
                    if (entity.getDefaultFlag() != 1) {
                        idRecord = entity.getId();
                        mPresenter.reqSetAsDefAddress(new MapParamsBuilder().put("addrId", idRecord).get());
                    }
                    break;
                }
                case R.id.mixDelete: {
                    TextTipDialog dialog = new TextTipDialog(mActivity, "删除该地址后无法恢复", "提示", "取消", "删除");
                    // Only a result of 1 from the dialog sends the delete. Any other value closes
                    // it with no request and no change to idRecord.
                    dialog.subscribe(integer -> {
                        if (integer == 1) {
                            idRecord = entity.getId();
                            mPresenter.reqDeleteAddress(new MapParamsBuilder().put("addrId", entity.getId()).get());
                        }
                    });
                    dialog.show();
                    break;
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //发送数据
            if (isForSelect) {
                Intent intent = new Intent();
                // The whole entity goes back as Gson JSON under "BEAN", so the caller must parse
                // it back into AddressEntity.
                intent.putExtra("BEAN", new Gson().toJson(mAdapter.getData().get(position)));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mBinding.recyclerView.setAdapter(mAdapter);

    }

    BaseEmptyView getEmptyView() {
        return new EmptyView.Builder(mActivity)
                .setEmptySrcId(R.mipmap.ic_empty_data)
                .setEmptyText(R.string.address_empty)
                .built();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also does the first load, since initView sends no request of its own.
        mPresenter.reqAddressList();
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnAddAddress};
    }

    @Override
    protected void onBindClick(View view) {
        // Returns early when clickable() is false.
        if (!clickable()) return;

        int id = view.getId();
        if (id == R.id.btnAddAddress) {
            // Location permission is needed before the editor opens. If it is refused,
            // attemptOpenAuth runs instead of opening the editor.
            addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_LOCATION)
                    .as(bindAutoDispose())
                    .subscribe(b -> {
                        if (b) {
                            EditAddressActivity.actionStart(mActivity);
                        } else {
                            authSettingFragment.attemptOpenAuth(PermissionKeys.PERMISSIONS_LOCATION);
                        }
                    }));

        }
    }

    /**
     * Id of the last address sent for set-default or delete. Both success callbacks use it to find
     * the row, since they get only a Boolean.
     */
    int idRecord;

    @Override
    public void reqSetAsDefAddressSuccess(Boolean aBoolean) {
        if (aBoolean) {
            // Makes the recorded id the only default in the local list, without fetching the list
            // again.
            mAdapter.updateDefByAddressId(idRecord);
        }
    }

    @Override
    public void reqDeleteAddressSuccess(Boolean aBoolean) {
        // False leaves the row in place.
        if (Boolean.TRUE.equals(aBoolean)) {
            mAdapter.deleteByAddressId(idRecord);
        }

    }

    @Override
    public void reqAddressListSuccess(List<AddressEntity> data) {
        // Ends any pull-to-refresh, whether the load came from a refresh or from onResume.
        mBinding.smartRefreshLayout.finishRefresh();
        // The list is cleared and refilled in place. Null data leaves it empty, so the adapter's
        // empty view shows.
        mAdapter.getData().clear();
        if (data != null) {
            mAdapter.getData().addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }


}

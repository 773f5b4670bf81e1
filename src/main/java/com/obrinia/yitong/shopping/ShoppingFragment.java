/*
 * Shows a paged two-column goods grid under a banner and a four-column row of categories, laid out
 * for either a tab or ShoppingActivity. initView sets up the category row, asks for page 1, adds
 * the banner, and requests the category list. Tapping a category stores its id in typeId and
 * reloads from page 1. Refresh and load-more both go through reqPageList, so the chosen category
 * stays applied. Goods pages are handed to pageController, and category data refills the menu
 * adapter.
 */
package com.obrinia.yitong.shopping;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.base.base.smart.SmartFragment;
import com.obrinia.base.bean.PageBean;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.part.RequestKeys;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.qr.activity.CaptureActivity;
import com.obrinia.ui.behavior.GridLayoutItemDecoration;
import com.obrinia.ui.dialog.EdgeMenuDialog;
import com.obrinia.ui.part.EDGE;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.FragmentShoppingBinding;
import com.obrinia.yitong.im.ChatActivity;
import com.obrinia.yitong.shopping.entity.GoodsEntity;
import com.obrinia.yitong.support.AppSettingUtils;
import com.obrinia.yitong.support.BannerFragment;
import com.obrinia.yitong.ui.activity.contact.AddContactActivity;
import com.obrinia.yitong.ui.activity.contact.LocalSearchActivity;
import com.obrinia.yitong.ui.activity.contact.SelectContactActivity;
import com.obrinia.yitong.ui.presenter.ShoppingListPresenter;
import com.obrinia.yitong.ui.view.ShoppingListView;
import com.obrinia.yitong.widget.adapter.MenuAdapter;
import com.obrinia.yitong.widget.adapter.ShoppingListAdapter;
import com.obrinia.yitong.widget.bean.GoodsTypeBean;

import java.util.List;

public class ShoppingFragment extends SmartFragment<FragmentShoppingBinding, ShoppingListPresenter, GoodsEntity, ShoppingListAdapter> implements ShoppingListView {

    /**
     * The flag set here is read by setUI and initView to choose between the activity layout and
     * the tab layout.
     */
    public ShoppingFragment(boolean isUseForActivity) {
        this.isUseForActivity = isUseForActivity;
    }

    @Override
    protected void setSmartView() {
        smartRefreshLayout = mBinding.smartRefreshLayout;
        recyclerView =  mBinding.recyclerView;
    }

    MenuAdapter mMenuAdapter;
    /**
     * Stays 0 until a category is tapped, and is passed to every page request from then on.
     */
    int typeId;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mBinding.tvTitleName.setText("商城");
        mBinding.tvTitle.setText("商城中心");
        initTypeRecyclerView();

        // Requested before the categories arrive, so the first page goes out with typeId still 0.
        reqPageList(1);
        getChildFragmentManager().beginTransaction().add(R.id.bannerFrameLayout, new BannerFragment()).commit();
        setUI();
        mPresenter.getGoodsAllType();
        // The back button is visible only in activity mode, as set by setUI.
        mBinding.layReturn.setOnClickListener(view1 -> mActivity.finish());

        if (isUseForActivity) {
            mBinding.layActivityTitle.setBackgroundColor(getResources().getColor(R.color.white));
        }

    }

    private void initTypeRecyclerView() {
        // Starts with no data; getGoodsAllTypeSuccess fills it once the presenter returns the
        // category list.
        mMenuAdapter = new MenuAdapter(null);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        mBinding.recyclerViewType.addItemDecoration(new GridLayoutItemDecoration(4, 0, 0, 10, 0));
        mBinding.recyclerViewType.setLayoutManager(manager);
        mBinding.recyclerViewType.setAdapter(mMenuAdapter);
        // Position i indexes the adapter's current data. The tapped id becomes both the checked
        // item and the filter, and the list restarts at page 1 because older pages belong to the
        // previous category.
        mMenuAdapter.setOnItemClickListener((adapter, view, i) -> {
            GoodsTypeBean bean = mMenuAdapter.getData().get(i);
            mMenuAdapter.setCheckedById(bean.getId());
            typeId = bean.getId();
            showLoadingDialog();
            reqPageList(1);
        });
    }


    /**
     * Set only by the constructor.
     */
    boolean isUseForActivity;

    /**
     * With true: fragment title gone, activity title shown, back button visible. With false:
     * fragment title shown, activity title gone, back button INVISIBLE, so it still holds its
     * space in the layout.
     */
    private void setUI() {
        int titleUsing = isUseForActivity ? View.GONE : View.VISIBLE;
        mBinding.layFragmentTitle.setVisibility(titleUsing);
        mBinding.layActivityTitle.setVisibility(isUseForActivity ? View.VISIBLE : View.GONE);
        mBinding.layReturn.setVisibility(!isUseForActivity ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void setLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(2, 12, 11, 10, 15));
    }

    @Override
    protected void onSmartItemClick(int position) {
        // Position indexes the adapter's current data, and the item's id opens the details screen.
        GoodsEntity goodsEntity = mAdapter.getData().get(position);
        GoodsDetailsActivity.actionStart(mActivity, goodsEntity.getId());
    }

    @Override
    protected void onSmartLoadMore(int currPage) {
        // currPage comes from the base class, and typeId is kept, so extra pages stay in the
        // selected category.
        reqPageList(currPage);
    }

    @Override
    protected void onSmartRefresh() {
        reqPageList(1);
    }

    @Override
    protected ShoppingListAdapter getAdapter() {
        return new ShoppingListAdapter(null);
    }

    @Override
    public void getGoodsListSuccess(PageBean<GoodsEntity> pageBean) {
        // pageController takes in each page returned for both refresh and load-more.
        pageController.makeData(pageBean);
    }

    @Override
    public void getGoodsAllTypeSuccess(List<GoodsTypeBean> data) {
        // The list is cleared first, so a null result leaves the category row empty rather than
        // stale.
        mMenuAdapter.getData().clear();
        if (data != null) {
            mMenuAdapter.getData().addAll(data);
        }
        mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Every request asks for 10 items from the given page, along with the current typeId.
     */
    void reqPageList(int currentPage) {
        mPresenter.getGoodsList(new MapParamsBuilder()
                .put("currentPage", currentPage)
                .put("pageSize", 10)
                .putIntegerNoZero("typeId", typeId)
                .get());
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.evMessageService, mBinding.evSearch, mBinding.evMessageService2};
    }

    @Override
    protected void onBindClick(View view) {
        switch (view.getId()) {
            // Both service buttons open the same personal chat with the fixed id "874".
            case R.id.evMessageService:
            case R.id.evMessageService2:
                ChatActivity.actionStart(mActivity, "874", "示例商城客服", MsgSource.PERSONAL.name());
                break;
            case R.id.evSearch:
                LocalSearchActivity.actionStart(mActivity);
                break;
        }
    }


    EdgeMenuDialog mDialog = null;
    Object[][] mDialogData = {
            {"发起群聊", R.mipmap.ic_start_group},
            {"添加好友", R.mipmap.ic_add_friends},
            {"扫一扫", R.mipmap.ic_zxing},
    };

    private EdgeMenuDialog getEdgeDialog() {
        return mDialog = new EdgeMenuDialog.Builder(mActivity)
                .edge(EDGE.RIGHT)
                .dim(0.1f)
                .topMargin(45)
                .data(mDialogData)
                .radius(5)
                .ivHeight(26)
                .ivWidth(26)
                .rightMargin(5)
                .txtColor(getResources().getColor(R.color.white))
                .angleToEdge(15)
                .ivLeftMargin(10)
                .itemTvPadding(5, 20)
                .space(5)
                .backgroundColor(R.color.menu_dialog_bg)
                .itemPressedColor(R.color.menu_dialog_bg_deep)
                .subscribe(this::onDialogIndex)
                .build();
    }

    /**
     * The cases follow the row order of mDialogData: start a group chat, add a friend, scan.
     */
    private void onDialogIndex(int index) {
        switch (index) {
            default: break;
            case 0:
                SelectContactActivity.actionStartForResult(mActivity, "发起群聊", "完成", RequestKeys.SELECT_CONTACT, null, null, null, null);
                break;
            case 1:
                AddContactActivity.actionStart(mActivity);
                break;
            case 2:
                // The permission request is tied to this fragment's lifecycle. If granted, the
                // scanner opens; if refused, the app's permission settings are offered instead.
                addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_QR)
                        .as(bindAutoDispose())
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                CaptureActivity.actionStartForResult(mActivity);
                            } else {
                                AppSettingUtils.attemptOpenAuth(mActivity);
                            }
                        }));
                break;
        }
    }

}

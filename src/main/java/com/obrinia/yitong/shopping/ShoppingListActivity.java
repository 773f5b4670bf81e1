/*
 * Shows the same paged two-column goods grid as ShoppingFragment, but without a category row or
 * banner. Page 1 loads in initView, refresh goes back to page 1, and load-more passes the base
 * class's page number to reqPageList. Each page comes back through getGoodsListSuccess into
 * pageController.
 */
package com.obrinia.yitong.shopping;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.base.base.smart.SmartActivity;
import com.obrinia.base.bean.PageBean;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.ui.behavior.GridLayoutItemDecoration;
import com.obrinia.yitong.databinding.ActivityShoppingListBinding;
import com.obrinia.yitong.shopping.entity.GoodsEntity;
import com.obrinia.yitong.ui.presenter.ShoppingListPresenter;
import com.obrinia.yitong.ui.view.ShoppingListView;
import com.obrinia.yitong.widget.adapter.ShoppingListAdapter;
import com.obrinia.yitong.widget.bean.GoodsTypeBean;

import java.util.List;

public class ShoppingListActivity extends SmartActivity<ActivityShoppingListBinding, ShoppingListPresenter, GoodsEntity, ShoppingListAdapter> implements ShoppingListView {

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, ShoppingListActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void initView() {
        super.initView();
        setActivityTitle("商城中心");
        // Runs after super.initView(), so the list the base class prepares is in place when the
        // first page is asked for.
        reqPageList(1);
    }

    void reqPageList(int currentPage) {
        // Asks for 10 items per page and sends no typeId, so the list always covers every
        // category.
        mPresenter.getGoodsList(new MapParamsBuilder()
                .put("currentPage", currentPage)
                .put("pageSize", 10)
                .get());
    }

    @Override
    protected void setLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(2, 12, 11, 10, 15));
    }

    @Override
    protected void setSmartView() {
        // Points the base class at this layout's refresh container and list.
        smartRefreshLayout = mBinding.smartRefreshLayout;
        recyclerView = mBinding.recyclerView;
    }

    @Override
    protected void onSmartItemClick(int position) {
        GoodsEntity goodsEntity = mAdapter.getData().get(position);
        GoodsDetailsActivity.actionStart(mActivity, goodsEntity.getId());
    }

    @Override
    protected void onSmartLoadMore(int currPage) {
        // currPage is supplied by the base class's paging.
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
        pageController.makeData(pageBean);
    }

    @Override
    public void getGoodsAllTypeSuccess(List<GoodsTypeBean> data) {

    }
}

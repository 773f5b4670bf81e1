/*
 * Shows the user's money flow as a paged list with pull-to-refresh and load-more, using the
 * SmartActivity base. Every page request goes through reqPageList to the presenter with a fixed
 * page size, and each returned page is handed to the shared pageController, which fills the
 * adapter. The first load and every refresh ask for page 1.
 */
package com.obrinia.yitong.ui.activity.mine.purse;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obrinia.base.base.smart.SmartActivity;
import com.obrinia.base.bean.PageBean;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.ui.emptyview.BaseEmptyView;
import com.obrinia.ui.emptyview.EmptyView;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityRecordBinding;
import com.obrinia.yitong.ui.presenter.RecordPresenter;
import com.obrinia.yitong.ui.view.RecordView;
import com.obrinia.yitong.widget.adapter.RecordAdapter;
import com.obrinia.yitong.widget.bean.MoneyRecord;

public class RecordActivity extends SmartActivity<ActivityRecordBinding, RecordPresenter, MoneyRecord, RecordAdapter> implements RecordView {
    /**
     * Not assigned in this class. When it is empty, the default title is used.
     */
    String title;

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, RecordActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void initView() {
        super.initView();
        setActivityTitle(TextUtils.isEmpty(title) ? "我的账单" : title);
        reqPageList(1);
    }

    @Override
    protected void setSmartView() {
        // Hands the bound refresh layout and list to the base-class fields used for paging.
        smartRefreshLayout=mBinding.smartRefreshLayout;
        recyclerView=mBinding.recyclerView;
    }

    @Override
    protected void onSmartLoadMore(int pageIndex) {
        reqPageList(pageIndex);
    }

    @Override
    protected void onSmartRefresh() {
        reqPageList(1);
    }

    @Override
    protected void onSmartItemClick(int position) {

    }

    @Override
    protected RecordAdapter getAdapter() {
        // Starts with null data; rows arrive through pageController.makeData.
        return new RecordAdapter(null);
    }

    void reqPageList(int pageIndex){
        // Pages count from 1. For example, a load-more for page 3 asks for rows 21 to 30 at this
        // size of 10.
        mPresenter.getMyMoneyFlow(new MapParamsBuilder().put("currentPage",pageIndex).put("pageSize",10).get());
    }

    @Override
    protected BaseEmptyView getEmptyView() {
        return new EmptyView.Builder(mActivity)
                .setEmptySrcId(R.mipmap.ic_empty_data)
                .setEmptyText(R.string.no_data)
                .built();
    }

    @Override
    public void getMoneyRecordSuccess(PageBean<MoneyRecord> bean) {
        // The whole page, including its paging data, goes to the controller, which updates the
        // list and the refresh state.
        pageController.makeData(bean);
    }
}

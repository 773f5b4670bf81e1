/*
 * Shows a paged list of money records, filtered by a purpose code passed in the fragment
 * arguments. The first load and pull-to-refresh both request page 1, while load-more requests the
 * index SmartFragment supplies. Each page the presenter returns is handed to
 * pageController.makeData.
 */
package com.obrinia.yitong.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.obrinia.base.base.smart.SmartFragment;
import com.obrinia.base.bean.PageBean;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.yitong.databinding.FragmentRedPackageRecordBinding;
import com.obrinia.yitong.ui.presenter.RedPackageRecordPresenter;
import com.obrinia.yitong.ui.view.RedPackageRecordView;
import com.obrinia.yitong.widget.adapter.RedPackageRecordAdapter;
import com.obrinia.yitong.widget.bean.MoneyRecord;

public class RedPackageRecordFragment extends SmartFragment<FragmentRedPackageRecordBinding,
        RedPackageRecordPresenter,MoneyRecord,RedPackageRecordAdapter>
        implements RedPackageRecordView {

    /**
     * Filter sent with every page request. It is read from the "purpose" argument, so the fragment
     * must be created with arguments set; a missing key gives getInt's default of 0.
     */
    int purpose;

    @Override
    protected void setSmartView() {

        // Points the base class's refresh and list fields at this layout's views.
        smartRefreshLayout =mBinding.smartRefreshLayout;
        recyclerView = mBinding.recyclerView;

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        Bundle bundle =getArguments();
        purpose = bundle.getInt("purpose");

        reqPageList(1);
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
    protected RedPackageRecordAdapter getAdapter() {
        return new RedPackageRecordAdapter(null);
    }

    /**
     * Builds the request map from the page index, a fixed page size of 10 and purpose. For
     * example, loading page 3 sends currentPage=3, pageSize=10.
     */
    void reqPageList(int pageIndex){
        mPresenter.getMyMoneyFlow(new MapParamsBuilder()
                .put("currentPage",pageIndex)
                .put("pageSize",10)
                .put("purpose",purpose)
                .get());
    }

    @Override
    public void getMoneyRecordSuccess(PageBean<MoneyRecord> data) {

        pageController.makeData(data);
    }
}

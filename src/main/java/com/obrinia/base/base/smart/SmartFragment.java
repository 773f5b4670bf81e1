/*
 * Fragment base for a paged list that uses pull-to-refresh and load-more. initView connects the
 * subclass's refresh layout and RecyclerView to its adapter, an optional empty view and a
 * PageController. Subclasses supply the views and adapter and react to refresh, load-more and item
 * clicks. The load-more callback reads the page count from pageController to ask for the next
 * page.
 */
package com.obrinia.base.base.smart;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.base.R;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.base.mvp.BaseMvpFragment;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.controller.PageController;
import com.obrinia.ui.emptyview.BaseEmptyView;
import com.obrinia.ui.emptyview.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class SmartFragment<B extends ViewBinding, P extends BasePresenter<?>, E, A extends BaseAdapter<E>> extends BaseMvpFragment<B, P> {

    protected SmartRefreshLayout smartRefreshLayout;
    protected RecyclerView recyclerView;

    protected A mAdapter;
    protected BaseEmptyView emptyView;

    protected PageController<E> pageController;

    @Override
    protected void initView(View rootview, Bundle savedInstanceState) {
        // Must set smartRefreshLayout and recyclerView first, because the following lines use
        // both.
        setSmartView();
        mAdapter = getAdapter();
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(mAdapter);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onSmartRefresh());
        smartRefreshLayout.setEnableOverScrollBounce(false);
        // The lambda reads pageController only when it is invoked, by which time the assignment
        // below has run. If the current page is 2, onSmartLoadMore gets 3.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onSmartLoadMore(pageController.getPageCurrent() + 1));
        mAdapter.setOnItemClickListener((adapter, view, position) -> onSmartItemClick(position));

        emptyView = getEmptyView();
        // A null empty view is skipped here but still passed to the controller builder.
        if (emptyView != null) {
            emptyView.showLoading();
            mAdapter.setEmptyView(emptyView);
        }

        // Paging begins at page 1, and ending a refresh waits 500 before finishing.
        pageController
                = new PageController.Builder<E>()
                .setPrimaryPage(1)
                .attachAdapter(mAdapter)
                .attachEmptyView(emptyView)
                .setFinishRefreshDelay(500)
                .attachSmartRefreshLayout(smartRefreshLayout)
                .build();

    }

    /**
     * Override for a different empty image or text, or return null for no empty view.
     */
    protected BaseEmptyView getEmptyView() {
        return new EmptyView.Builder(mActivity)
                .setEmptySrcId(R.mipmap.ic_empty_data)
                .setEmptyText(R.string.NoData)
                .built();
    }

    /**
     * Override for other layouts; it uses mActivity, so it depends on the host activity being
     * available.
     */
    protected void setLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    protected abstract void setSmartView();

    protected abstract A getAdapter();

    protected abstract void onSmartRefresh();

    protected abstract void onSmartLoadMore(int currentPage);

    protected abstract void onSmartItemClick(int position);

}

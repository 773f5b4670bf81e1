/*
 * Feeds paged results into a BaseQuickAdapter, replacing its data when the primary page arrives
 * and appending each following page in sequence. Along the way it finishes the SmartRefreshLayout
 * refresh, sets the adapter's load-more state from hasNextPage and switches a loading empty view
 * to empty. Adapter and refresh layout must be attached through the Builder before makeData or
 * refreshFailed runs, since neither is null-checked.
 */
package com.obrinia.base.controller;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.part.BasePageEntity;
import com.obrinia.ui.emptyview.BaseEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PageController<T> {
	/**
	 * Starts at -1 so nothing can be appended until the primary page has set it; for example, page
	 * 2 is appended only once pageCurrent is 1.
	 */
	int pageCurrent=-1;
	Builder<T> mBuilder;
	private PageController(Builder<T> builder) {
		mBuilder=builder;
	}

	public void makeData(BasePageEntity<T> newData) {
		if(null==newData)
		{
			return;
		}
		int currentPage=newData.getCurrentPage();
		if(currentPage==mBuilder.primaryPage)
		{
			pageCurrent=currentPage;
			mBuilder.adapter.setNewInstance(newData.getList());
			mBuilder.smartRefreshLayout.finishRefresh(mBuilder.finishRefreshDelay);
			if(!newData.hasNextPage())
			{
				mBuilder.adapter.getLoadMoreModule().loadMoreEnd();
			}
			if(mBuilder.emptyView!=null&&mBuilder.emptyView.isShowLoading())
			{
				mBuilder.emptyView.showEmpty();
			}
		}else
		{
			// Requires a non-empty list numbered exactly one past the last applied page. A
			// duplicate or out-of-order response leaves the data and pageCurrent untouched, but it
			// still updates the load-more state.
			if (newData.getList() != null && newData.getList().size() > 0&&currentPage==pageCurrent+1) {
				mBuilder.adapter.getData().addAll(newData.getList());
				mBuilder.adapter.notifyDataSetChanged();
				pageCurrent=currentPage;
			}
			if (newData.hasNextPage()) {

				mBuilder.adapter.getLoadMoreModule().loadMoreComplete();
			} else {
				mBuilder.adapter.getLoadMoreModule().loadMoreEnd();
			}
		}
	}

	/**
	 * Ends both the pull-to-refresh and the load-more indicators in their failed state;
	 * pageCurrent is left unchanged, so the next requested page number stays the same.
	 */
	public void refreshFailed() {
		mBuilder.smartRefreshLayout.finishRefresh(false);
		mBuilder.adapter.getLoadMoreModule().loadMoreFail();
	}

	public int getPageCurrent() {
		return pageCurrent;
	}
	public static class Builder<T>{
		BaseQuickAdapter<T, BaseViewHolder> adapter;
		BaseEmptyView emptyView;
		int pageCurrent;
		int primaryPage=1;
		int finishRefreshDelay=500;
		SmartRefreshLayout smartRefreshLayout;
		public Builder<T> attachEmptyView(BaseEmptyView emptyView){
			this.emptyView=emptyView;
			return this;
		}
		public Builder<T> setPageCurrent(int pageCurrent){
			this.pageCurrent=pageCurrent;
			return this;
		}
		public Builder<T> setPrimaryPage(int primaryPage){
			this.primaryPage=primaryPage;
			return this;
		}
		public Builder<T> setFinishRefreshDelay(int finishRefreshDelay){
			this.finishRefreshDelay=finishRefreshDelay;
			return this;
		}
		public Builder<T> attachSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout){
			this.smartRefreshLayout=smartRefreshLayout;
			return this;
		}
		public Builder<T> attachAdapter(BaseQuickAdapter<T, BaseViewHolder> adapter){
			this.adapter=adapter;
			return this;
		}
		public PageController<T> build(){
			return new PageController<>(this);
		}
	}
}

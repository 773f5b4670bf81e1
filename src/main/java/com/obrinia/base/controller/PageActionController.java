/*
 * Feeds paged results into a BaseQuickAdapter, replacing the list on the primary page and
 * appending later pages. It also drives the SmartRefreshLayout refresh indicator, the adapter's
 * load-more state and an optional empty view. Build it with the Builder, attaching an adapter and
 * a refresh layout, because makeData uses both without null checks. It remembers the last page
 * applied, so repeated or skipped pages are not appended.
 */
package com.obrinia.base.controller;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.part.BasePageEntity;
import com.obrinia.ui.emptyview.BaseEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PageActionController<T> {
	/**
	 * -1 means no page has been applied yet; with the default primaryPage of 1, page 2 is appended
	 * only after page 1 has arrived.
	 */
	int pageCurrent=-1;
	private Builder<T> mBuilder;
	private PageActionController(Builder<T> builder) {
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
			// Appends only the page right after the last one applied. With pageCurrent 2, page 3
			// is added, but a repeated page 2 or a skipped page 4 is ignored. Load-more state is
			// still updated below in every case.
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
		public PageActionController<T> build(){
			return new PageActionController<>(this);
		}
	}
}

/*
 * Holds one page of results with its paging counters, behind the page-entity interface.
 */
package com.obrinia.base.bean;

import com.obrinia.base.part.BasePageEntity;

import java.util.List;

public class PageBean<T> implements BasePageEntity<T> {
	int currentPage;
	int totalPage;
	int totalCount;
	int pageSize;
	List<T> pageBody;

	@Override
	public List<T> getList() {
		return pageBody;
	}

	@Override
	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	public boolean hasNextPage()
	{
		// A later page exists only while currentPage is below totalPage; equal values mean this is
		// the last page.
		return (currentPage<totalPage);
	}
}

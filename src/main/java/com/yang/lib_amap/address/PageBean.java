package com.yang.lib_amap.address;

import com.obrinia.base.part.BasePageEntity;

import java.util.List;

/**
 * One page of POI results, filled by hand from an AMap search. There is a next page while current
 * is below pages.
 */
public class PageBean<T> implements BasePageEntity<T> {
    int current;
    int pages;
    List<T> records;

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    @Override
    public int getCurrentPage() {
        return current;
    }

    @Override
    public List<T> getList() {
        return records;
    }

    @Override
    public boolean hasNextPage() {
        return current < pages;
    }
}

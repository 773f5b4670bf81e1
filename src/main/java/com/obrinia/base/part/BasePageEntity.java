/*
 * A contract for one page of paged data: its page number, its items, and whether another page
 * follows.
 */
package com.obrinia.base.part;

import java.util.List;

public interface BasePageEntity<T> {

    int getCurrentPage();

    List<T> getList();

    boolean hasNextPage();

}

/*
 * Callbacks for one page of FavoriteBean items and for a deletion whose result arrives untyped as
 * Object.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.bean.PageBean;
import com.obrinia.yitong.widget.bean.FavoriteBean;

public interface FavoriteView extends BaseView {
    void getCollectionListSuccess(PageBean<FavoriteBean> page);

    void deleteUserCollectionSuccess(Object result);
}

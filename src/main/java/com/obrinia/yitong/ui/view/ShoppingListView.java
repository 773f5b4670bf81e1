/*
 * Independent callbacks for the list of goods types as GoodsTypeBean items and for one PageBean
 * page of GoodsEntity results.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.bean.PageBean;
import com.obrinia.yitong.shopping.entity.GoodsEntity;
import com.obrinia.yitong.widget.bean.GoodsTypeBean;

import java.util.List;

public interface ShoppingListView extends BaseView {
    void getGoodsAllTypeSuccess(List<GoodsTypeBean> typeBeans);
    void getGoodsListSuccess(PageBean<GoodsEntity> page);
}

/*
 * Single callback that hands a loaded GoodsEntity to the view.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.yitong.shopping.entity.GoodsEntity;

public interface GoodsDetailsView extends BaseView {
    void getGoodsInfoSuccess(GoodsEntity shopDetailEntity);

}

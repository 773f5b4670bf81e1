/*
 * Feeds the shopping list screen with pages of goods and the full list of goods types, both from
 * the service API. The two requests are independent, and each has its own subscription in
 * mDisposable, so they may be called in any order or together. Each reports to its own
 * ShoppingListView callback. Neither shows a loading dialog, but both hide it when they end, and
 * an error becomes a long toast.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.bean.PageBean;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.shopping.entity.GoodsEntity;
import com.obrinia.yitong.ui.view.ShoppingListView;
import com.obrinia.yitong.widget.bean.GoodsTypeBean;

import java.util.List;
import java.util.Map;

public class ShoppingListPresenter extends BasePresenter<ShoppingListView> {

    public ShoppingListPresenter(ShoppingListView view){
        super(view);
    }

    /**
     * Filters and paging come only from params, which are sent unchanged with the token; the page
     * arrives as a PageBean of GoodsEntity.
     */
    public void getGoodsList(Map<String, Object> params) {
        mDisposable.add(
                HttpManager.serviceApi()
                        .getGoodsList(params, getToken())
                        .compose(RxHelper.<PageBean<GoodsEntity>>handleResult())
                        .as(mView.bindAutoDispose())
                        .subscribeWith(new AppSubscriber<PageBean<GoodsEntity>>(mView) {
                            @Override
                            protected void _onNext(PageBean<GoodsEntity> goodsEntityPageBean) {
                                mView.hideLoadingDialog();
                                mView.getGoodsListSuccess(goodsEntityPageBean);
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(message);
                            }
                        }));
    }

    /**
     * Needs only the token; the types come back as one List of GoodsTypeBean, passed to the view
     * unchanged.
     */
    public void getGoodsAllType() {
        mDisposable.add(
                HttpManager.serviceApi()
                        .getGoodsAllType(getToken())
                        .compose(RxHelper.<List<GoodsTypeBean>>handleResult())
                        .as(mView.bindAutoDispose())
                        .subscribeWith(new AppSubscriber<List<GoodsTypeBean>>(mView) {
                            @Override
                            protected void _onNext(List<GoodsTypeBean> goodsTypeBeans) {
                                mView.hideLoadingDialog();
                                mView.getGoodsAllTypeSuccess(goodsTypeBeans);
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(message);
                            }
                        }));
    }
}

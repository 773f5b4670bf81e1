/*
 * Loads one goods record from the service API and hands it to the view, and splits a
 * comma-separated image string into a list of URLs. The request is added to the presenter's
 * disposables and bound to the view's lifecycle, and failures appear as a long toast.
 */
package com.obrinia.yitong.ui.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.shopping.entity.GoodsEntity;
import com.obrinia.yitong.ui.view.GoodsDetailsView;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GoodsDetailsPresenter extends BasePresenter<GoodsDetailsView> {

    public GoodsDetailsPresenter(GoodsDetailsView mView) {
        super(mView);
    }

    /**
     * This method never shows the loading dialog. Both outcomes hide it.
     */
    public void getGoodsInfo(Map<String, Object> params) {
        mDisposable.add(HttpManager.serviceApi().getGoodsInfo(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<GoodsEntity>(mView) {
                    @Override
                    protected void _onNext(GoodsEntity goodsEntity) {
                        mView.hideLoadingDialog();
                        mView.getGoodsInfoSuccess(goodsEntity);
                    }

                    @Override
                    protected void _onError(String msg) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(msg);
                    }
                }));
    }

    /**
     * Null or empty input gives an empty list. String.split drops trailing empty pieces and does
     * no trimming, so "a,b," gives [a, b] and "a, b" gives [a, " b"].
     */
    public List<String> splitImages(String imageUrl){
        List<String> imageUrls = Lists.newArrayList();
        if(!TextUtils.isEmpty(imageUrl)) {
            imageUrls.addAll(Arrays.asList(imageUrl.split(",")));
        }
        return imageUrls;
    }
}

/*
 * Manages the user's saved items. It loads a page of FavoriteBean entries and deletes an item,
 * both through the service API with the caller's params and the token. Each request goes through
 * RxHelper.handleResult, is bound to the view lifecycle and added to mDisposable. Successes go to
 * view callbacks, while errors hide the loading dialog and toast the server message.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.bean.PageBean;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.FavoriteView;
import com.obrinia.yitong.widget.bean.FavoriteBean;

import java.util.Map;

public class FavoritePresenter extends BasePresenter<FavoriteView> {
    public FavoritePresenter(FavoriteView favoriteView) {
        super(favoriteView);
    }

    /**
     * 获取收藏列表
     *
     * @param params
     */
    public void getCollectionList(Map<String, Object> params) {
        // The paging keys come from params as given, the whole PageBean goes to the view, and no
        // dialog is shown first.
        mDisposable.add(HttpManager.serviceApi()
                .getCollectionList(params,getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<PageBean<FavoriteBean>>(mView) {
                    @Override
                    protected void _onNext(PageBean<FavoriteBean> data) {
                        mView.hideLoadingDialog();
                        mView.getCollectionListSuccess(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                })
        );
    }



    public void deleteUserCollection(Map<String, Object> params) {
        // Deletion shows the loading dialog before the request, and both callbacks hide it.
        mView.showLoadingDialog();
        mDisposable.add(HttpManager.serviceApi()
                .deleteUserCollection(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object data) {
                        mView.hideLoadingDialog();
                        // The response body is passed to the view as an untyped Object, since the
                        // subscriber is declared for Object.
                        mView.deleteUserCollectionSuccess(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                })
        );
    }
}

/*
 * Fetches the unread comment-and-like count and passes the Integer to the view. The request sends
 * only the token, goes through RxHelper.handleResult, is bound to the view lifecycle and held in
 * mDisposable. On error the view gets no callback, only a toast.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.DiscoverView;

public class DiscoverPresenter extends BasePresenter<DiscoverView> {
    public DiscoverPresenter(DiscoverView discoverView) {
        super(discoverView);
    }

    /**
     * 获取评论与点赞未读消息
     */
    public void noReadCommentsALikeNum() {
        mDisposable.add(HttpManager.serviceApi()
                .noReadCommentsALikeNum(getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Integer>(mView) {
                    // No dialog is shown before this request; the hide calls only dismiss one that
                    // is already open.
                    @Override
                    protected void _onNext(Integer data) {
                        mView.hideLoadingDialog();
                        mView.noReadCommentsALikeNumSuccess(data);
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

/*
 * Drives a timeline post's detail screen: loading the post, liking it, commenting on it, and
 * deleting the post or a comment. Each action goes through the service API with params and
 * getToken(). Only giveALike and commentsPost show the loading dialog before their request. Every
 * method hides the dialog on both outcomes and turns a failure into a long toast. Each action
 * reports through its own TimeLineDetailsView callback, and the four write calls report success
 * without passing back any data.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.TimeLineDetailsView;
import com.obrinia.yitong.widget.bean.DynamicDetailBean;
import com.obrinia.yitong.widget.bean.TimelineComment;

import java.util.Map;

public class TimeLineDetailsPresenter extends BasePresenter<TimeLineDetailsView> {

    public TimeLineDetailsPresenter(TimeLineDetailsView view){
        super(view);
    }


    /**
     * The reply is read as a plain Object and dropped, and deleteCommentsSuccess takes no
     * argument, so the presenter passes no identity of the removed comment to the view.
     */
    public void deleteComments(Map<String, Object> params) {
        mDisposable.add(
                HttpManager.serviceApi()
                        .deleteComments(params, getToken())
                        .compose(RxHelper.<Object>handleResult())
                        .as(mView.bindAutoDispose())
                        .subscribeWith(new AppSubscriber<Object>(mView) {
                            @Override
                            protected void _onNext(Object o) {
                                mView.hideLoadingDialog();
                                mView.deleteCommentsSuccess();
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(message);
                            }
                        }));
    }

    /**
     * Same shape as deleteComments: calls deletePost, ignores the returned Object, then calls
     * deletePostSuccess with no data.
     */
    public void deletePost(Map<String, Object> params) {
        mDisposable.add(
                HttpManager.serviceApi()
                        .deletePost(params, getToken())
                        .compose(RxHelper.<Object>handleResult())
                        .as(mView.bindAutoDispose())
                        .subscribeWith(new AppSubscriber<Object>(mView) {
                            @Override
                            protected void _onNext(Object o) {
                                mView.hideLoadingDialog();
                                mView.deletePostSuccess();
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(message);
                            }
                        }));
    }

    /**
     * Shows the dialog before the request, unlike the delete calls, and like them ignores the
     * returned Object.
     */
    public void giveALike(Map<String, Object> params) {
        mView.showLoadingDialog();
        mDisposable.add(
                HttpManager.serviceApi()
                        .giveALike(params, getToken())
                        .compose(RxHelper.<Object>handleResult())
                        .as(mView.bindAutoDispose())
                        .subscribeWith(new AppSubscriber<Object>(mView) {
                            @Override
                            protected void _onNext(Object o) {
                                mView.hideLoadingDialog();
                                mView.giveALikeSuccess();
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(message);
                            }
                        }));
    }

    /**
     * The loaded DynamicDetailBean is passed whole to getTimeLineDetailsSuccess; no dialog is
     * shown here, yet both outcomes hide it.
     */
    public void getTimeLineDetails(Map<String, Object> params) {
        mDisposable.add(
                HttpManager.serviceApi()
                        .getTimeLineDetails(params, getToken())
                        .compose(RxHelper.<DynamicDetailBean>handleResult())
                        .as(mView.bindAutoDispose())
                        .subscribeWith(new AppSubscriber<DynamicDetailBean>(mView) {
                            @Override
                            protected void _onNext(DynamicDetailBean dynamicDetailBean) {
                                mView.hideLoadingDialog();
                                mView.getTimeLineDetailsSuccess(dynamicDetailBean);
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(message);
                            }
                        }));
    }

    /**
     * The reply is typed as a TimelineComment, but commentsPostSuccess takes no argument, so the
     * created comment is not passed on to the view.
     */
    public void commentsPost(Map<String, Object> params) {
        mView.showLoadingDialog();
        mDisposable.add(
                HttpManager.serviceApi()
                        .commentsPost(params, getToken())
                        .compose(RxHelper.<TimelineComment>handleResult())
                        .as(mView.bindAutoDispose())
                        .subscribeWith(new AppSubscriber<TimelineComment>(mView) {
                            @Override
                            protected void _onNext(TimelineComment timelineComment) {
                                mView.hideLoadingDialog();
                                mView.commentsPostSuccess();
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(message);
                            }
                        }));
    }
}

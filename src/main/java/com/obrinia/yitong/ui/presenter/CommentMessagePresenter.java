/*
 * Serves the comment-and-like message list with two service API requests. One sends only the token
 * and tells the view when it succeeds. The other sends the caller's params and passes a PageBean
 * of TimeLineCommentBean entries to the view. Both pass through RxHelper.handleResult, are bound
 * to the view lifecycle and added to mDisposable, and on error hide the loading dialog and toast
 * the server message.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.bean.PageBean;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.CommentMessageView;
import com.obrinia.yitong.widget.bean.TimeLineCommentBean;

import java.util.Map;

public class CommentMessagePresenter extends BasePresenter<CommentMessageView> {
    public CommentMessagePresenter(CommentMessageView commentMessageView) {
        super(commentMessageView);
    }

    /**
     * 清空列表并阅读
     */
    public void readCommentsALikeHistory() {
        // The response body is ignored; success alone triggers readCommentsALikeHistorySuccess,
        // and a failure gives the view no callback beyond the toast.
        mDisposable.add(HttpManager.serviceApi()
                .readCommentsALikeHistory(getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(mView) {
                    @Override
                    protected void _onNext(Object o) {
                        mView.hideLoadingDialog();
                        mView.readCommentsALikeHistorySuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                })
        );
    }

    /**
     * 分页获取评论与点赞消息
     *
     * @param params
     */
    public void getPageCommentsALikeHistory(Map<String, Object> params) {
        // params reach the API unchanged alongside the token, so the caller supplies the paging
        // keys. The whole PageBean goes to the view, and no dialog is shown before the request.
        mDisposable.add(HttpManager.serviceApi()
                .getPageCommentsALikeHistory(params, getToken())
                .compose(RxHelper.handleResult())
                .as(mView.bindAutoDispose())
                .subscribeWith(new AppSubscriber<PageBean<TimeLineCommentBean>>(mView) {
                    @Override
                    protected void _onNext(PageBean<TimeLineCommentBean> data) {
                        mView.hideLoadingDialog();
                        mView.getPageCommentsALikeHistorySuccess(data);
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

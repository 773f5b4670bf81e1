/*
 * Bridges Rx callbacks to two simpler ones. onNext and onComplete feed _onNext, and onError turns
 * the Throwable into a user-facing string for _onError. Each delivery is skipped once the attached
 * view reports destroyed.
 */
package com.obrinia.http.core.subscriber;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.http.core.rx.RxHelper;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.subscribers.DisposableSubscriber;
import retrofit2.HttpException;

/**
 * 请求结果的订阅者：成功回调 _onNext（没有数据时为 null），失败回调 _onError(可直接提示给用户的文字)；
 * 页面已销毁时不再回调。本身是 Disposable，可加入 CompositeDisposable
 */
public abstract class AppSubscriber<T> extends DisposableSubscriber<T> {
    private final BaseView mView;
    /**
     * Set on any item, so that onComplete knows whether it still has to deliver the null result.
     */
    private boolean hasNext;

    public AppSubscriber(BaseView view) {
        mView = view;
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);

    @Override
    public void onNext(T t) {
        hasNext = true;
        if (isViewDestroyed()) return;
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (isViewDestroyed()) return;
        _onError(toMessage(e));
    }

    @Override
    public void onComplete() {
        // 成功但没有 resultData（RxHelper.handleResult 不发出数据就完成）
        if (!hasNext && !isViewDestroyed()) _onNext(null);
    }

    private boolean isViewDestroyed() {
        // A null view is never treated as destroyed, so callbacks are not suppressed.
        return mView != null && mView.isDestroyed();
    }

    private static String toMessage(Throwable e) {
        if (e instanceof RxHelper.ServerException) {
            return e.getMessage() == null ? "请求失败" : e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof HttpException) {
            // Example: an HTTP 500 reply gives "服务器异常(500)".
            return "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        // Any other Throwable, such as a parsing failure, ends here.
        return "数据出了点错误";
    }
}

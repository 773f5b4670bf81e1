/*
 * Base presenter holding its view and one CompositeDisposable for the view's subscriptions. The
 * MVP activity and fragment bases call unsubscribe on destroy.
 */
package com.obrinia.base.base.mvp;

import android.text.TextUtils;

import com.obrinia.base.sp.LoginSp;

import io.reactivex.disposables.CompositeDisposable;

import java.net.URLEncoder;

public class BasePresenter<V extends BaseView> {
    protected V mView;
    protected CompositeDisposable mDisposable;

    public BasePresenter(V v) {
        this.mView = v;
        this.mDisposable = new CompositeDisposable();
    }

    public void unsubscribe() {
        // clear() disposes the current subscriptions but keeps the container usable, so later
        // additions still work.
        mDisposable.clear();
    }

    protected String getToken() {
        String token = LoginSp.getToken();
        if (!TextUtils.isEmpty(token)) {
            // Uses the single-argument encode, which applies the platform default charset. A null
            // or empty token is returned unchanged.
            token = URLEncoder.encode(token);
        }
        return token;
    }

    protected boolean isDestroyed() {
        return mView.isDestroyed();
    }

    public CompositeDisposable getDisposable() {
        return mDisposable;
    }
}

/*
 * Contract through which presenters reach their screen: the host activity, a lifecycle-bound
 * AutoDispose converter, loading-dialog controls and a destroyed check.
 */
package com.obrinia.base.base.mvp;

import android.app.Activity;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {

    Activity getRunActivity();

    <T> AutoDisposeConverter<T> bindAutoDispose();

    void showLoadingDialog();

    void showLoadingDialog(int resid);

    void showLoadingDialog(String hint);

    void showLoadingDialog(boolean clickable);

    void showLoadingDialog(String hint, boolean clickable);

    void hideLoadingDialog();

    boolean isDestroyed();

}

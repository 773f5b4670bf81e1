/*
 * Fragment base that creates its presenter by reflection when the fragment attaches and clears the
 * presenter's subscriptions after destroy. The presenter type is taken from the second generic
 * argument of the superclass. Unlike the activity base, a failed creation is only logged, which
 * leaves mPresenter null, so subclasses cannot assume it is set.
 */
package com.obrinia.base.base.mvp;

import android.content.Context;
import android.util.Log;

import androidx.viewbinding.ViewBinding;

import com.obrinia.base.base.BaseFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;

public abstract class BaseMvpFragment<B extends ViewBinding, P extends BasePresenter<?>> extends BaseFragment<B> {

    protected P mPresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs on every attach, so a re-attached fragment gets a new presenter that replaces the
        // old one.
        createPresenter();
    }


    private void createPresenter() {
        Class<P> presenterClass = (Class<P>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            Constructor<?>[] constructors = presenterClass.getConstructors();
            if (constructors != null && constructors.length > 0) {
                Object instance = ((Constructor<P>) constructors[0]).newInstance(this);
                if (instance != null) {
                    mPresenter = (P) instance;
                }
            }
        } catch (Exception e) {
            // Failure is swallowed here; the ClassCastException from the type lookup above is not
            // caught.
            Log.e("BaseMvpFragment", "Could not create presenter " + presenterClass.getName(), e);
        }
    }
}

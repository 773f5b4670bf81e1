/*
 * Activity base that builds its presenter by reflection before the content view is set and clears
 * the presenter's subscriptions on destroy. The presenter class is the second type argument of the
 * runtime class's generic superclass. The presenter's first public constructor must accept this
 * activity.
 */
package com.obrinia.base.base.mvp;

import androidx.viewbinding.ViewBinding;

import com.obrinia.base.base.BaseActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;

public abstract class BaseMvpActivity<B extends ViewBinding, P extends BasePresenter<?>> extends BaseActivity<B> {

    protected P mPresenter;

    @Override
    protected boolean beforeSetContentView() {
        createPresenter();

        return super.beforeSetContentView();
    }

    private void createPresenter() {
        // Throws ClassCastException outside the try if the superclass is not parameterized.
        Class<P> presenterClass = (Class<P>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            Constructor<?>[] constructors = presenterClass.getConstructors();
            if (constructors != null && constructors.length > 0) {
                // Only the first constructor returned is tried, and it is passed this activity as
                // its only argument.
                Object instance = ((Constructor<P>) constructors[0]).newInstance(this);
                if (instance != null) {
                    mPresenter = (P) instance;
                }
            }
        } catch (Exception e) {
            // Any reflection failure aborts activity creation instead of leaving mPresenter null.
            throw new RuntimeException("Unable to create presenter " + presenterClass.getName(), e);
        }
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cleared before the superclass teardown runs.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroy();
    }
}

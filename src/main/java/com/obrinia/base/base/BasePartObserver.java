/*
 * Lifecycle observer base that forwards an owner's create, resume and destroy events to
 * overridable hooks and keeps a CompositeDisposable for the owner's lifetime. It acts only once
 * added to an owner's Lifecycle.
 */
package com.obrinia.base.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePartObserver implements LifecycleObserver {

    protected CompositeDisposable mDisposable;

    boolean isDestroy = false;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onOwnerCreate(){
        // mDisposable exists only when isNeedCompositeDisposable returns true, so subclasses that
        // turn it off must not use it.
        if(isNeedCompositeDisposable())
            mDisposable = new CompositeDisposable();
        onCreate();
    }

    protected boolean isNeedCompositeDisposable(){return true;}

    protected void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onOwnerResume(){
        onResume();
    }

    protected void onResume(){
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onOwnerDestroy(){
        if(mDisposable != null)
            mDisposable.clear();
        // The flag is set before the onDestroy hook, so isDestroyed already returns true inside
        // it.
        isDestroy = true;
        onDestroy();
    }

    public boolean isDestroyed(){
        return isDestroy;
    }

    protected void onDestroy(){

    }
}

/*
 * Base activity that inflates a typed view binding by reflection and sets it as the content view,
 * then runs a fixed setup sequence before handing control to the subclass's initView. Subclasses
 * tune that sequence through overridable hooks: early finish, navigation bar colour, full screen,
 * EventBus registration and click views. The activity is tracked by ActivityManager from onCreate
 * until onDestroy, and disposables passed to addDisposable are cleared on destroy.
 */
package com.obrinia.base.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.obrinia.base.R;
import com.obrinia.base.app.ActivityManager;
import com.obrinia.base.utils.StatusBarUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T extends ViewBinding> extends BaseThemeActivity {

    protected T mBinding;
    protected RxPermissions mPermissions;
    protected Activity mActivity;
    private CompositeDisposable mCompositeDisposable;
    protected final int corporationId =2;
    protected final int PAGE_SIZE = 10;
    protected final int PRIMARY_PAGE = 1;//第一页

    /**
     * Checked before any layout work; returning true finishes the activity and skips binding,
     * permissions, disposables and initView.
     */
    protected boolean beforeSetContentView() {
        return false;
    }

    //等待绑定数据
    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the early-finish check, so even an activity finished at once is added
        // here and later removed in onDestroy.
        ActivityManager.instance().addActivity(this);
        mActivity = this;
        if(beforeSetContentView()){
            finish();
            return;
        }
        // Binding must come first, because initView and getClickViews run later and expect
        // mBinding and the content view to exist.
        viewBinding();
        // A return of 0 keeps the window's current navigation bar colour.
        int c = setNavigationBarColor();
        if(c != 0)
            getWindow().setNavigationBarColor(c);
        mPermissions = new RxPermissions(this);
        mCompositeDisposable = new CompositeDisposable();
        if(reqFullScreen())
            StatusBarUtils.setFullScreenAndTransparentBar(this);
        // A layout that contains a view with id status gets it passed to setStatusBarAboveM, but
        // only on API 23 or higher.
        View v = findViewById(R.id.status);
        if(v != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setStatusBarAboveM(v);
            }
        }
        if(isRegisterEventBus())
            EventBus.getDefault().register(this);

        // A view with id layReturn, when present, closes the activity on click.
        View v1 = findViewById(R.id.layReturn);
        if(v1 != null)
            v1.setOnClickListener(v12 -> finish());
        // initView runs before click wiring, so getClickViews may return views that the subclass
        // prepared in initView.
        initView();
        initSingleClickEvent();
    }

    protected boolean reqFullScreen(){return true;};
    protected boolean isRegisterEventBus(){return false;};

    /**
     * Default is white; override and return 0 to leave the colour unchanged.
     */
    protected int setNavigationBarColor(){
        return getResources().getColor(R.color.white);
    }

    /**
     * Switches the status bar to light mode and gives the fake status view a transparent colour at
     * alpha 255.
     */
    protected void setStatusBarAboveM(View v){
        StatusBarUtils.setLightMode(mActivity);
        StatusBarUtils.setFakeStatusParams(v, getResources().getColor(R.color.transparent), 255);
    }

    /**
     * Null disposables are ignored, and the composite is created on demand when it is still unset,
     * for example after an early finish.
     */
    protected void addDisposable(Disposable disposable){
        if(disposable == null)
            return;
        if(mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every item added so far; the null check covers an activity that finished
        // before the composite was created.
        if(mCompositeDisposable != null)
            mCompositeDisposable.clear();
        if(isRegisterEventBus())
            EventBus.getDefault().unregister(this);
        ActivityManager.instance().removeActivity(this);
    }

    /**
     * Override to list the views whose clicks go to onBindClick; null or an empty array wires
     * nothing.
     */
    protected View[] getClickViews() {
        return null;
    }


    //加入点击事件
    protected void addClickViews(View... views){
        // Each given view shares this one listener, which replaces any listener the view already
        // had.
        View.OnClickListener l = this::onBindClick;
        for (View view : views) {
            view.setOnClickListener(l);
        }
    }

    private void initSingleClickEvent(){
        View[] views = getClickViews();
        if(views == null || views.length <= 0) {
            return;
        }
        View.OnClickListener l = this::onBindClick;
        for (View view : views) {
            view.setOnClickListener(l);
        }
    }

    /**
     * Reads the binding class from this class's generic superclass, so the runtime class must
     * directly extend BaseActivity with a concrete type, e.g. class X extends
     * BaseActivity<XBinding>; it then calls the static XBinding.inflate(LayoutInflater).
     */
    private void viewBinding(){
        ParameterizedType parameterizedType = (ParameterizedType) this.getClass().getGenericSuperclass();
        Class<?> aClass = (Class<?>)parameterizedType.getActualTypeArguments()[0];
        try {
            Method method = aClass.getDeclaredMethod("inflate", LayoutInflater.class);
            Object object = method.invoke(null,getLayoutInflater());
            mBinding = (T)object;
            setContentView(mBinding.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // On failure the stack trace is printed, mBinding stays null and no content view is
            // set.
            e.printStackTrace();
        }
    }
}

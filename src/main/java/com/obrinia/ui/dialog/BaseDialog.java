/*
 * Base for ViewBinding-backed dialogs. onCreate inflates the binding named by the subclass's first
 * type argument, sets it as content and hands its root to initView. It then applies the cancel
 * rules and the window gravity, size, elevation and dim taken from the overridable hooks. Click
 * wiring runs last, so getClickViews may read mBinding fields; every returned view shares one
 * listener that forwards to onBindClick. subscribe stores a Consumer that subclasses call to
 * report results, and returns the dialog for chaining.
 */
package com.obrinia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.util.Consumer;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class BaseDialog<V extends ViewBinding, T> extends Dialog {

    protected V mBinding;
    protected Context context;
    /**
     * Set by subscribe and null until then, so subclasses check it before calling accept.
     */
    protected Consumer<T> consumer;
    
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding();
        initView(mBinding.getRoot());
        // The same hook value controls both back-key cancelling and outside-touch cancelling.
        setCancelable(canceledOnTouchOutside());
        setCanceledOnTouchOutside(canceledOnTouchOutside());
        Window dialogWindow = getWindow();
        if (dialogWindow == null) return;
        WindowParams windowParams = getWindowParams();
        dialogWindow.setGravity(windowParams.getGravity());
        // lp is edited in place and only takes effect at setAttributes, after the dim settings.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = windowParams.getWidth();
        lp.height = windowParams.getHeight();
        dialogWindow.setElevation(DensityUtils.dp2px(5));
        float dimAmount = windowParams.getDimAmount();
        // A dim amount of exactly 0 also drops FLAG_DIM_BEHIND, so no dim layer is drawn at all.
        if (dimAmount == 0) {
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialogWindow.setDimAmount(dimAmount);
        dialogWindow.setAttributes(lp);
        initSingleClickEvent();
    }
    
    private void initSingleClickEvent() {
        View[] clickViews = getClickViews();
        if (null != clickViews && clickViews.length > 0) {
            View.OnClickListener onClickListener = this::onBindClick;
            for (View view : clickViews) {
                view.setOnClickListener(onClickListener);
            }
        }
    }
    
    // Inflates the ViewBinding class given as the first type argument via its static inflate(LayoutInflater)
    private void viewBinding() {
        // Reads the type arguments of the immediate superclass, so the binding must be the first
        // argument there. For example, DefaultLoadingDialog extends
        // BaseLoadingDialog<DialogLoadingDefaultBinding>, which yields
        // DialogLoadingDefaultBinding.
        ParameterizedType genericSuperclass = (ParameterizedType) getClass().getGenericSuperclass();
        Class<V> vbindClass = (Class<V>) genericSuperclass.getActualTypeArguments()[0];
        try {
            Method inflateMethod = vbindClass.getDeclaredMethod("inflate", LayoutInflater.class);
            V vb = (V) inflateMethod.invoke(null, getLayoutInflater());
            mBinding = vb;
            setContentView(vb.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
    
    protected boolean canceledOnTouchOutside() {return true;}
    
    protected WindowParams getWindowParams() {
        return new WindowParams();
    }
    
    protected void onBindClick(View view) {
    }
    
    protected View[] getClickViews() {return null;}
    
    public BaseDialog<V, T> subscribe(Consumer<T> consumer) {
        this.consumer = consumer;
        return this;
    }
    
    protected abstract void initView(View view);
    
    protected String format(int resId, Object... args) {
        // The resource string serves as the format pattern, with its placeholders filled from
        // args.
        return String.format(context.getResources().getString(resId), args);
    }
}

/*
 * Base fragment that inflates a typed view binding by reflection, wires status bar styling,
 * EventBus and click handling, and implements BaseView's loading dialog and lifecycle queries.
 * onAttach creates the permission helper and disposable container; onCreateView binds, registers,
 * styles, then calls initView and initEvent in that order; onDestroyView drops the binding;
 * onDestroy hides the dialog, unregisters and disposes. Subscriptions can be tied to the fragment
 * through addDisposable or through the AutoDispose converter from bindAutoDispose.
 */
package com.obrinia.base.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.obrinia.base.R;
import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.ui.dialog.BaseLoadingDialog;
import com.obrinia.ui.dialog.LoadingDialogController;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment implements BaseView {

    protected T mBinding;
    protected FragmentActivity mActivity;
    protected RxPermissions mPermissions;
    private CompositeDisposable mCompositeDisposable;
    protected final int PAGE_SIZE = 10;
    protected final int PRIMARY_PAGE = 1;//第一页

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(inflater == null)
            return null;
        // Binding happens first so initView can use mBinding; a failed inflate yields null, and
        // initView then receives a null root.
        View ret = viewBinding(inflater, container);

        // 视图可能被重建，避免重复注册
        if(isRegisterEventBus() && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mActivity = getActivity();
        if(ret != null)
            setFakeStatusParams(ret.findViewById(R.id.status));
        initView(ret, savedInstanceState);
        initEvent();
        return ret;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding keeps views from outliving the fragment's view; setFragmentTitle
        // checks for null afterwards.
        mBinding = null;
    }


    //初始化事件
    void initEvent(){
        // Each view from getClickViews is given one shared listener that forwards to onBindClick;
        // null or an empty array wires nothing.
        View[] views = getClickViews();
        if(views == null || views.length <= 0)
            return;
        View.OnClickListener l = this::onBindClick;
        for (View view : views) {
            view.setOnClickListener(l);
        }
    }

    /**
     * Needs the runtime class to directly extend BaseFragment with a concrete binding type, then
     * calls the static inflate(LayoutInflater, ViewGroup, boolean) with attachToParent false,
     * since the fragment manager adds the returned root to the container itself.
     */
    private View viewBinding(LayoutInflater inflater, ViewGroup container) {
        ParameterizedType parameterizedType = (ParameterizedType) this.getClass().getGenericSuperclass();
        Class<?> aClass = (Class<?>)parameterizedType.getActualTypeArguments()[0];
        try {
            Method method = aClass.getDeclaredMethod("inflate", LayoutInflater.class,ViewGroup.class,boolean.class);
            Object object = method.invoke(null,inflater,container,false);
            mBinding = (T)object;
            return mBinding.getRoot();
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // On failure the trace is printed, mBinding stays null and no view is returned.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both helpers are created anew on every attach.
        mPermissions = new RxPermissions(this);
        mCompositeDisposable = new CompositeDisposable();
    }

    protected boolean isRegisterEventBus(){return false;};

    protected void onBindClick(View v){}
    protected View[] getClickViews() {
        return null;
    }

    protected void setFragmentTitle(@StringRes int titleId){
        setFragmentTitle(getResources().getString(titleId));
    }


    /**
     * Looks for a TextView with id tvTitle under the binding root, and does nothing when the view
     * is gone or has no such TextView.
     */
    protected void setFragmentTitle(String title){
        if(mBinding == null)
            return;
        TextView tvTitle = mBinding.getRoot().findViewById(R.id.tvTitle);
        if(tvTitle != null)
            tvTitle.setText(title);
    }

    //等待绑定数据
    protected abstract void initView(@Nullable View root, @Nullable Bundle savedInstanceState);

    protected void addDisposable(Disposable disposable){
        // Creates the composite on demand if this is called before onAttach.
        if(mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(disposable);
    }

    /**
     * Default colours the fake status view grayF5 at alpha 255; override for another look.
     */
    protected void setFakeStatusParams(View v){
        StatusBarUtils.setFakeStatusParams(v, getResources().getColor(R.color.grayF5), 255);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
        if(isRegisterEventBus())
            EventBus.getDefault().unregister(this);
        if(mCompositeDisposable != null)
            mCompositeDisposable.dispose();
    }

    @Override
    public boolean isDestroyed() {
        // Reports the host activity's state; a fragment with no activity counts as destroyed.
        if(getActivity() != null)
            return getActivity().isDestroyed();
        return true;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Converter for use with as(...) that disposes the stream when this fragment reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    private long lastTime;

    protected boolean clickable(long mills){
        //防抖
        long gap = System.currentTimeMillis();
        boolean ret = gap - lastTime > mills;
        if(ret)
            lastTime = gap;
        return ret;
    }
    protected boolean clickable(){
        return clickable(300);
    }

    private BaseLoadingDialog<?> mLoadingDialog;

    @Override
    public void showLoadingDialog() {
        // The overloads fill in the Tip_loading text and cancelable true, and all end in
        // showLoadingDialog(String, boolean).
        showLoadingDialog(getString(R.string.Tip_loading), true);
    }

    @Override
    public void showLoadingDialog(int msgRes){
        showLoadingDialog(getString(msgRes), true);
    }

    @Override
    public void showLoadingDialog(String loadingMsg) {
        showLoadingDialog(loadingMsg, true);
    }

    @Override
    public void showLoadingDialog(boolean cancelable) {
        showLoadingDialog(getString(R.string.Tip_loading), cancelable);
    }

    @Override
    public void showLoadingDialog(String loadingMsg, boolean cancelable) {
        // A new dialog is built only when none is showing; while one is up, further calls are
        // ignored and its original message stays.
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            mLoadingDialog = createLoadingDialog(loadingMsg, cancelable);
            // cancelable also decides whether a touch outside the dialog dismisses it.
            mLoadingDialog.setCanceledOnTouchOutside(cancelable);
            mLoadingDialog.show();
        }
    }

    @Override
    public Activity getRunActivity() {
        return mActivity;
    }

    /**
     * Override to supply a custom dialog; the default comes from LoadingDialogController with the
     * host activity.
     */
    protected BaseLoadingDialog createLoadingDialog(String loadingMsg, boolean cancelable) {
        return LoadingDialogController.createDefaultLoadingDialog(getActivity(), loadingMsg, cancelable);
    }


    @Override
    public void hideLoadingDialog(){
        // Dismisses only a dialog that is showing; the reference is kept and replaced on the next
        // show.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * A single String argument binds to this overload rather than the varargs one; both format
     * with the default locale.
     */
    protected String format(@StringRes int id, String format){
        return String.format(getString(id), format);
    }

    protected String format(@StringRes int id, Object... format){
        return String.format(getString(id), format);
    }

    protected <A extends ViewModel> A getActivityViewModel(@NonNull Class<A> viewModelClass) {
        // Scoped to the host activity, so fragments of the same activity get the same instance;
        // requires an attached activity.
        return new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(
                viewModelClass);
    }

}

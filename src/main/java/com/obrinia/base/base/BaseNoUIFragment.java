/*
 * Base for fragments that have no view of their own but still need permissions, EventBus,
 * disposables and BaseView's loading dialog. Unlike BaseFragment, setup and teardown follow attach
 * and detach: onAttach creates the permission helper and composite and registers with EventBus,
 * and onDetach hides the dialog, unregisters and disposes. onCreateView only records the activity
 * and calls initView, returning no view.
 */
package com.obrinia.base.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.obrinia.base.R;
import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.ui.dialog.BaseLoadingDialog;
import com.obrinia.ui.dialog.LoadingDialogController;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseNoUIFragment extends Fragment implements BaseView {
    protected FragmentActivity mActivity;
    protected RxPermissions mPermissions;
    private CompositeDisposable mCompositeDisposable;
    protected final int PAGE_SIZE = 10;
    protected final int PRIMARY_PAGE = 1;//第一页

    /**
     * Called from onCreateView once mActivity is set; there is no root view to bind.
     */
    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        initView();
        // Returning null gives the fragment no UI in the view hierarchy.
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mPermissions = new RxPermissions(this);
        mCompositeDisposable = new CompositeDisposable();
        // The isRegistered check keeps a re-attached fragment from registering twice.
        if(isRegisterEventBus())
            if(!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hideLoadingDialog();
        // Unregisters only when registered, so a detach without a prior registration does nothing
        // here.
        if(isRegisterEventBus())
            if(EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        // dispose leaves the composite disposed; the next onAttach replaces it with a fresh one.
        if(mCompositeDisposable != null)
            mCompositeDisposable.dispose();
    }

    protected boolean isRegisterEventBus(){return false;};

    protected void addDisposable(Disposable disposable){
        // Created on demand if this is called before onAttach.
        if(mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(disposable);
    }

    @Override
    public boolean isDestroyed() {
        // A fragment without an activity counts as destroyed.
        if(getActivity() != null)
            return getActivity().isDestroyed();
        return true;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    private BaseLoadingDialog<?> mLoadingDialog;

    @Override
    public void showLoadingDialog() {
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
        // Only one dialog at a time: while one is showing, further calls are ignored and keep the
        // first message.
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            mLoadingDialog = createLoadingDialog(loadingMsg, cancelable);
            mLoadingDialog.setCanceledOnTouchOutside(cancelable);
            mLoadingDialog.show();
        }
    }

    @Override
    public Activity getRunActivity() {
        return mActivity;
    }

    /**
     * Override to supply a different dialog; the default uses the host activity.
     */
    protected BaseLoadingDialog<?> createLoadingDialog(String loadingMsg, boolean cancelable) {
        return LoadingDialogController.createDefaultLoadingDialog(getActivity(), loadingMsg, cancelable);
    }


    @Override
    public void hideLoadingDialog(){
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected String format(@StringRes int id, String format){
        return String.format(getString(id), format);
    }

    protected String format(@StringRes int id, Object... format){
        return String.format(getString(id), format);
    }

    protected String string(@StringRes int id){
        // Reads a string from this fragment's resources.
        return getResources().getString(id);
    }

    protected <A extends ViewModel> A getActivityViewModel(@NonNull Class<A> viewModelClass) {
        // The instance is shared with other fragments of the same activity.
        return new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(
                viewModelClass);
    }
}

/*
 * Activity base that gives screens a single reusable loading dialog, a click debounce, title and
 * exit-animation helpers, and exposes the activity to presenters through BaseView. Every
 * showLoadingDialog overload ends in the two-argument form, which creates the dialog on first use
 * and reuses it afterwards. If the dialog is still showing when the activity is destroyed,
 * onDestroy dismisses it.
 */
package com.obrinia.base.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.obrinia.base.R;
import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.ui.dialog.BaseLoadingDialog;
import com.obrinia.ui.dialog.LoadingDialogController;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class BaseThemeActivity extends BaseLanguageActivity implements BaseView {

    /**
     * Default hint for the overloads that take no text.
     */
    final String LOADING_DIALOG_TIP_DEFAULT = "正在加载";
    // 加载弹窗
    private BaseLoadingDialog<?> mLoadingDialog;

    /**
     * Time in milliseconds of the last accepted click; it starts at 0, so the first check passes.
     */
    private long lastTime;

    /**
     * 关闭自动解除监听
     */
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Any stream converted with this is disposed when the activity reaches ON_DESTROY, not at
        // an earlier pause or stop.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 父类统一点击处理
     *
     * @param view 被点击的 {@link View}
     */
    protected void onBindClick(View view) {
    }

    /**
     * 显示加载弹窗
     */
    public void showLoadingDialog() {
        showLoadingDialog(LOADING_DIALOG_TIP_DEFAULT, true);
    }

    /**
     * 显示加载弹窗
     *
     * @param resid 资源id
     */
    public void showLoadingDialog(int resid) {
        showLoadingDialog(getResources().getString(resid));
    }

    /**
     * 显示加载弹窗
     *
     * @param hint 显示内容
     */
    public void showLoadingDialog(String hint) {
        showLoadingDialog(hint, true);
    }

    /**
     * 显示加载弹窗
     *
     * @param clickable 是否可用点击触摸外部取消弹窗
     */
    public void showLoadingDialog(boolean clickable) {
        showLoadingDialog(LOADING_DIALOG_TIP_DEFAULT, clickable);
    }

    /**
     * 显示加载弹窗
     *
     * @param hint      显示内容
     * @param clickable 是否可用点击触摸外部取消弹窗
     */
    public void showLoadingDialog(String hint, boolean clickable) {
        // An existing dialog always gets the new hint and cancel flags, so a call made while it is
        // visible still updates its text.
        if (mLoadingDialog != null) {
            mLoadingDialog.setHintText(hint);
            mLoadingDialog.setCancelable(clickable);
            mLoadingDialog.setCanceledOnTouchOutside(clickable);
        }
        // A visible dialog is not shown again; only the updated text and flags take effect.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        // On the first call the factory receives the hint and flag directly, because the setter
        // block above is skipped while the field is null.
        if (mLoadingDialog == null) {
            mLoadingDialog = createLoadingDialog(hint, clickable);
        }
        mLoadingDialog.show();
    }

    /**
     * Hook for a different dialog type; it runs at most once per activity, because the field is
     * never reset to null.
     */
    protected BaseLoadingDialog<?> createLoadingDialog(String hint, boolean clickable) {
        return LoadingDialogController.createDefaultLoadingDialog(this, hint, clickable);
    }

    /**
     * 关闭加载弹窗
     */
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Does nothing when the current layout has no tvTitle view.
     */
    protected void setActivityTitle(String title) {
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }


    public void overridePendingTransitionFinishToBottom() {
        // Like any overridePendingTransition call, it must be made right after finish() or
        // startActivity to affect that transition.
        overridePendingTransition(R.anim.none, R.anim.finish_bottom_exit);
    }

    public void overridePendingTransitionFinishToRight() {
        overridePendingTransition(R.anim.finish_right_enter, R.anim.finish_right_exit);
    }


    protected void overridePendingTransitionFinishAlpha() {
        overridePendingTransition(R.anim.none, R.anim.finish_alpha);
    }

    protected void setActivityTitle(int resId) {
        setActivityTitle(getString(resId));
    }

    protected String format(int resId, String format) {
        // Fills the string resource's format specifier with a single string argument.
        return String.format(getString(resId), format);
    }

    protected String format(int resId, Object... format) {
        return String.format(getString(resId), format);
    }

    /**
     * Accepts a click only if more than millis has passed since the last accepted one. Example
     * with lastTime 1000 and millis 400: a call at 1300 returns false and lastTime stays 1000, so
     * rejected taps do not extend the window. A call at 1401 then returns true and sets lastTime
     * to 1401.
     */
    protected boolean clickable(long millis) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean valid = currentTimeMillis - lastTime > millis;
        if (valid) {
            lastTime = currentTimeMillis;
        }
        return valid;
    }

    protected boolean clickable() {
        // Default debounce window of 400 ms.
        return clickable(400L);
    }

    @Override
    public Activity getRunActivity() {
        return this;
    }

}

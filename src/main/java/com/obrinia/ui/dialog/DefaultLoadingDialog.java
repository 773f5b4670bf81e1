/*
 * Centered square loading dialog that shows a hint, or a fixed default text when the hint is
 * empty. Back-key and outside-touch cancelling both follow the constructor flag. The hint setters
 * work before or after onCreate: the text is stored and shown by initView, or written to the view
 * at once if the binding already exists.
 */
package com.obrinia.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.obrinia.ui.R;
import com.obrinia.ui.databinding.DialogLoadingDefaultBinding;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;

public class DefaultLoadingDialog extends BaseLoadingDialog<DialogLoadingDefaultBinding> {


    String hint;
    boolean cancelAble;

    public DefaultLoadingDialog(Context context, String hint, boolean cancelAble) {
        super(context, R.style.dialog);
        this.hint = hint;
        this.cancelAble = cancelAble;
    }

    @Override
    protected void initView(View view) {
        mBinding.tvTitle.setText(TextUtils.isEmpty(hint) ? "正在加载" : hint);
        setCancelable(cancelAble);
        setCanceledOnTouchOutside(cancelAble);
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        // BaseDialog.onCreate applies this to the back key and outside touches after initView.
        return cancelAble;
    }

    @Override
    protected WindowParams getWindowParams() {
        // The side is 31% of the shorter screen dimension. For example, 1080 x 2340 px gives
        // (int)(1080 * 0.31) = 334 px for both width and height.
        int screenSmallLen = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        return new WindowParams()
                .setGravity(Gravity.CENTER)
                .setWidth((int) (screenSmallLen * 0.31f))
                .setHeight((int) (screenSmallLen * 0.31f))
                .setDimAmount(0.1f);
    }

    @Override
    public void setHintText(int hintRes) {
        // Stored first so that a hint set before onCreate is picked up by initView.
        hint = context.getResources().getString(hintRes);
        if (mBinding != null) mBinding.tvTitle.setText(hint);
    }

    @Override
    public void setHintText(String hint) {
        this.hint = hint;
        if (mBinding != null) mBinding.tvTitle.setText(this.hint);
    }
}

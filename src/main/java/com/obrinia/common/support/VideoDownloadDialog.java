/*
 * A centred, undimmed dialog that only shows download progress, driven through setProgress by the
 * video save flow. Its width is a fixed fraction of the shorter screen side, so it keeps the same
 * size in portrait and landscape.
 */
package com.obrinia.common.support;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.obrinia.common.databinding.DialogVideoDownloadBinding;
import com.obrinia.ui.R;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;

public class VideoDownloadDialog extends BaseDialog<DialogVideoDownloadBinding, Object> {

    public VideoDownloadDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected WindowParams getWindowParams() {
        // With a shorter side of 1080 px, the width is (int)(1080 * .39808154) = 429 px.
        int min = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        return new WindowParams().setGravity(Gravity.CENTER)
                .setWidth((int) (min * .39808154f))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDimAmount(0f);
    }

    @Override
    protected void initView(View parent) {

    }

    @Override
    protected boolean canceledOnTouchOutside() {
        // Neither the back key nor an outside touch hides the progress mid-download.
        return false;
    }

    /**
     * Callers pass a percentage from 0 to 100, with 100 set on completion.
     */
    public void setProgress(int pro) {
        mBinding.progressView.setProgress(pro);
    }
}

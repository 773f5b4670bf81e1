/*
 * Non-cancelable progress dialog for a download. The caller drives it with setStartLoad,
 * setProgress, setCompleted and setError, which update the bar, the size text and the single
 * button's label. A click on that button passes the current status code to the subscribed
 * Consumer, and the caller decides whether to cancel, install or retry. getSavePath returns the
 * path recorded by setCompleted. All update methods touch mBinding, so they need onCreate to have
 * run.
 */
package com.obrinia.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.obrinia.ui.R;
import com.obrinia.ui.databinding.DialogDownloadApkBinding;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;

import java.math.BigDecimal;

public class DownloadApkDialog extends BaseDialog<DialogDownloadApkBinding, Integer> {


    String title,subTitle;
    private int STATUS = 0;//0 下载中 1 下载完成 2 出现错误
    private String savePathRec;
    /**
     * The last total passed to setProgress; setCompleted reuses it to show the full size as both
     * numbers.
     */
    int totalBytes;

    public DownloadApkDialog(Context context,String title,String subTitle) {
        super(context, R.style.dialog);
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    protected void initView(View view) {
        Log.v("ly", " initView DownloadApkDialog ");
        if (!TextUtils.isEmpty(title)) mBinding.tvTitle.setText(title);
        if (!TextUtils.isEmpty(subTitle)) mBinding.tvSubTitle.setText(subTitle);

    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams()
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setWidth((int) (DensityUtils.getScreenWidth() * 0.8f));
    }

    public void setProgress(int progress,int totalBytes) {
        this.totalBytes = totalBytes;
        // Percent as a float, e.g. 512000 of 2048000 bytes gives 25.0.
        mBinding.progressView.setProgress(progress * 100f / totalBytes);
        mBinding.tvProgress.setText(asDownloadProgressStr(progress,totalBytes));
    }

    public void setStartLoad() {
        STATUS = 0;
        mBinding.btnCancel.setText(R.string.cancel);
    }

    public void setCompleted(String savePathRec) {
        STATUS = 1;
        this.savePathRec = savePathRec;
        mBinding.btnCancel.setText(R.string.install_new_version);
        mBinding.tvProgress.setText(asDownloadProgressStr(totalBytes,totalBytes));
    }

    public void setError() {
        STATUS = 2;
        mBinding.btnCancel.setText(R.string.re_download);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnCancel};
    }

    @Override
    protected void onBindClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            // The code is 0, 1 or 2, as last set by setStartLoad, setCompleted or setError.
            if (consumer != null) consumer.accept(STATUS);
        }
    }

    public String getSavePath() {
        return savePathRec;
    }

    String asDownloadProgressStr(int progress, int totalBytes) {
        return String.format(getContext().getResources().getString(R.string.download_apk_progress_str),asFormatSize(progress),asFormatSize(totalBytes));
    }

    String asFormatSize(long size) {
        // Each unit is the previous one divided by 1024, and the first unit below 1 selects the
        // previous suffix. For example, 1536000 bytes gives K = 1500 and M about 1.46, so "1.46M".
        // Anything under 1024 bytes gives "0K".
        double K = size * 1f / 1024;
        double M = K / 1024;
        double GB = M / 1024;
        double TB = GB / 1024;
        if (K < 1) {
            return "0K";
        }
        if (M < 1) {
            // Going through Double.toString rounds the printed decimal value half up to two
            // places, e.g. 2048 bytes gives "2.00K".
            return new BigDecimal(Double.toString(K)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        if (GB < 1) {
            return new BigDecimal(Double.toString(M)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        if (TB < 1) {
            return new BigDecimal(Double.toString(GB)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        } else {
            return new BigDecimal(TB).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }
    }
}

/*
 * Checks a remote endpoint for a newer app version and either reports the result as text or walks
 * the user through updating. Both check and checkThenShowVersionInfo skip the request when
 * HawkUtils.isShowVersionUpdate is false. Otherwise they fetch a DResponse<DqoNewVersion> on an IO
 * thread, deliver it on the main thread and bind it to the fragment's lifecycle. When check finds
 * an update, a force or weak dialog leads to doAppUpdate, which tries an in-app APK download
 * tracked by DownloadApkDialog, then a browser link, then a toast. The downloadDialog field is
 * shared between doAppUpdate and the download listener, which pushes progress, errors and the
 * saved path into it.
 */
package com.obrinia.yitong.ui.fragment.component;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.app.ActivityManager;
import com.obrinia.base.base.BaseFragment;
import com.obrinia.base.component.DownloadListenerAdapter;
import com.obrinia.base.component.FileDownLoader;
import com.obrinia.base.utils.IntentUtils;
import com.obrinia.base.utils.LL;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.surpport.BaseVersion;
import com.obrinia.http.surpport.DResponse;
import com.obrinia.http.surpport.DqoNewVersion;
import com.obrinia.ui.dialog.DownloadApkDialog;
import com.obrinia.yitong.R;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.databinding.FragmentEmptyBinding;
import com.obrinia.yitong.support.HawkUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

public class VersionFragment extends BaseFragment<FragmentEmptyBinding> {
    /**
     * Created by doAppUpdate, and the listener in startDownloadApk writes into it, so a download
     * is expected to start only after it exists.
     */
    DownloadApkDialog downloadDialog;
    /**
     * Stays true with the no-arg constructor, so showing the fragment triggers a silent check.
     * Passing false leaves checking to explicit calls.
     */
    boolean isAutoCheck=true;

    public VersionFragment() {

    }

    public VersionFragment(boolean isAutoCheck) {
        this.isAutoCheck=isAutoCheck;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if(isAutoCheck){
            // An empty tip means an up-to-date result shows no toast, which keeps the automatic
            // check silent.
            check("");
        }
    }

    /**
     * upToDateTip is shown as a toast when checking is disabled or when the result counts as
     * current. Pass an empty string to stay quiet.
     */
    public void check(String upToDateTip) {
        LL.V("check +++  :");

        boolean check = HawkUtils.isShowVersionUpdate();
        LL.V("isShowVersionUpdate :" + check);
        // A disabled check still shows the tip, so a manual check gives feedback instead of doing
        // nothing.
        if (!check) {
            if (!TextUtils.isEmpty(upToDateTip)) {

                ToastUtils.showShort(upToDateTip);
            }
            return;
        }
        addDisposable(HttpManager.commonApi().reqVersionGet(createVersionUrl())
                .compose(RxHelper.io_main())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<DResponse<DqoNewVersion>>(this) {
                    @Override
                    protected void _onNext(DResponse<DqoNewVersion> response) {
                        // A null response, or any status other than "0", returns here before
                        // hideLoadingDialog and shows nothing.
                        if (response == null) {
                            return;
                        }
                        if (!"0".equals(response.getStatus())) {
                            return;
                        }

                        LL.V("获取版本信息成功!" + "   code=" + response.getResult().getVer_code() + "   vName=" + response.getResult().getVer_name());

                        VersionFragment.this.hideLoadingDialog();

                        DqoNewVersion version = response.getResult();
                        // isAvailable true is treated as already up to date, and
                        // checkThenShowVersionInfo labels it the same way. False leads to an
                        // update dialog, which is forced or not according to isForceUpdate.
                        if (!version.isAvailable()) {
                            if (version.isForceUpdate()) {
                                reqForceUpdate(version);
                            } else {
                                reqWeakUpdate(version);
                            }
                        } else {
                           if(!StringUtils.isEmpty(upToDateTip)){

                               ToastUtils.showShort(upToDateTip);
                           }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        VersionFragment.this.hideLoadingDialog();
                    }
                }));
    }

    private void onIgnoreWeakUpdate(BaseVersion version) {
    }

    /**
     * Its negative button only dismisses the dialog. Back and outside touches cannot close it, so
     * the user must pick a button. An empty description falls back to a default message.
     */
    private void reqWeakUpdate(BaseVersion version) {
        String content = TextUtils.isEmpty(version.updateDescribe()) ? "部分功能优化" : version.updateDescribe();
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(content);
        builder.setTitle("有新版本啦(" + version.versionName() + ")");
        builder.setNegativeButton("忽略", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            onIgnoreWeakUpdate(version);
        });
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            doAppUpdate(version);
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Same as the weak dialog, except that the negative button closes every activity through
     * ActivityManager, so declining leaves the app.
     */
    private void reqForceUpdate(BaseVersion version) {
        String content = TextUtils.isEmpty(version.updateDescribe()) ? "部分功能优化" : version.updateDescribe();
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(content);
        builder.setCancelable(false);
        builder.setTitle("有新版本啦(" + version.versionName() + ")");
        builder.setNegativeButton("退出", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            reqExistApp();
        });
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            doAppUpdate(version);
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    private void doAppUpdate(BaseVersion version) {
        // A direct file URL gets an in-app download with a progress dialog. Without one, a web URL
        // is opened through IntentUtils. With neither, a toast reports that there is no address.
        if (!TextUtils.isEmpty(version.fileDownLoadUrl())) {

            String subTitle = String.format(getString(R.string.download_apk_sub_title), version.versionName());

            downloadDialog = new DownloadApkDialog(mActivity, "", subTitle);
            // 0: cancel, 1: install the downloaded apk, 2: download again
            downloadDialog.subscribe(i -> {
                switch (i) {
                    case 0:
                        if (downloadDialog.isShowing()) {
                            downloadDialog.dismiss();
                        }
                        // Cancelling also wipes all FileDownloader task data, not only this
                        // download's.
                        FileDownloader.getImpl().clearAllTaskData();
                        break;
                    case 1:

                        String apkPath = downloadDialog.getSavePath();
                        if (!TextUtils.isEmpty(apkPath)) {
                            AppUtils.installApp(apkPath);
                        }

                        break;
                    case 2:
                        // Retry resets the dialog to its loading state before starting the same
                        // URL again.
                        downloadDialog.setStartLoad();
                        startDownloadApk(version.fileDownLoadUrl());

                        break;

                }

            });
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.show();

            // The download starts right after the dialog is shown; the retry case repeats this
            // same call.
            startDownloadApk(version.fileDownLoadUrl());
        } else if (!TextUtils.isEmpty(version.webDownLoadUrl())) {
            IntentUtils.forIntentView(mActivity, version.webDownLoadUrl());
        } else {
            ToastUtils.showLong(R.string.no_update_address);
        }

    }

    private void reqExistApp() {
        ActivityManager.instance().finishAllActivity();
    }

    private void startDownloadApk(String url) {
        ToastUtils.showLong("开始下载！");
        FileDownLoader.executeDownloadApk(url, new DownloadListenerAdapter() {
            @Override
            protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
                // The dialog is updated only if it exists and is showing, but the task is paused
                // and the toast appears in every case.
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.setError();

                }
                baseDownloadTask.pause();
                ToastUtils.showLong(R.string.download_error);
            }

            @Override
            protected void completed(BaseDownloadTask baseDownloadTask, String savePath) {
                // An empty path counts as a failure. On success the path is handed to the dialog,
                // which case 1 later reads back through getSavePath to reinstall, and installation
                // starts at once.
                if (!TextUtils.isEmpty(savePath)) {
                    ToastUtils.showLong("下载成功!");
                    downloadDialog.setCompleted(savePath);
                    AppUtils.installApp(savePath);
                } else {
                    ToastUtils.showLong(R.string.download_error);
                }
            }

            @Override
            protected void progress(BaseDownloadTask baseDownloadTask, int current, int total) {
                // Forwards the current and total counts unchanged for the dialog to render.
                downloadDialog.setProgress(current, total);
            }
        });
    }

    /**
     * Fills tvVersion with an up-to-date or a new-version label that includes the server's version
     * name. The text is blanked when checking is disabled and left unchanged when the request
     * fails or the status is not "0".
     */
    public void checkThenShowVersionInfo(TextView tvVersion) {
        boolean check = HawkUtils.isShowVersionUpdate();
        if (!check) {
            tvVersion.setText("");
            return;
        }

        addDisposable(HttpManager.commonApi().reqVersionGet(createVersionUrl())
                .compose(RxHelper.io_main())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<DResponse<DqoNewVersion>>(this) {
                    @Override
                    protected void _onNext(DResponse<DqoNewVersion> response) {
                        if (response == null) {
                            return;
                        }
                        if (!"0".equals(response.getStatus())) {
                            return;
                        }

                        LL.V("获取版本信息成功!" + "   code=" + response.getResult().getVer_code() + "   vName=" + response.getResult().getVer_name());

                        VersionFragment.this.hideLoadingDialog();

                        if (response.getResult().isAvailable()) {

                            tvVersion.setText(String.format("已是最新版本(%s)", response.getResult().getVer_name()));
                        } else {
                            tvVersion.setText(String.format("有新版本(%s)", response.getResult().getVer_name()));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        VersionFragment.this.hideLoadingDialog();
                    }
                }));
    }

    private String createVersionUrl() {
        return "http://cloudapi.example/version/newVersion.php?proId=YOUR_PRO_ID&typeId=1";
    }
}

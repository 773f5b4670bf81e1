/*
 * Saves an image or video from a URL into the app's folder on external storage, after first asking
 * for storage permission. save picks the path by type: images are loaded as a Bitmap by Glide and
 * written as JPEG by saveBitmap, while videos are downloaded by FileDownLoader with a progress
 * dialog. A file name comes from the current time in milliseconds, and each saved file is
 * announced to the media scanner so galleries can list it. If permission is denied, a tip dialog
 * offers to open the app settings page.
 */
package com.obrinia.common.support;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obrinia.base.base.BaseNoUIFragment;
import com.obrinia.base.component.DownloadListenerAdapter;
import com.obrinia.base.component.FileDownLoader;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.utils.LL;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;

import io.reactivex.Flowable;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class SaveFileFragment extends BaseNoUIFragment {

    /**
     * Created fresh for each video download and shared by the download callbacks, which check it
     * before use.
     */
    VideoDownloadDialog videoDownloadDialog = null;

    /**
     * type 1 saves an image and type 2 a video; any other value does nothing.
     */
    public void save(String url, int type) {
        if (type == 1) {
            addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_IO)
                    .as(bindAutoDispose()).subscribe(granted -> {
                        if (granted) {
                            attemptSaveImage(url);
                        } else {
                            attemptOpenAuth(mActivity);
                        }
                    }));
        } else if (type == 2) {
            addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_IO).as(bindAutoDispose())
                    .subscribe(granted -> {
                        if (granted) {
                            attemptSaveVideo(url);
                        } else {
                            attemptOpenAuth(mActivity);
                        }
                    }));
        }
    }

    private void attemptSaveVideo(String url) {
        String filePath = PathUtils.getExternalStoragePath() + "/YiTong/";
        // The millisecond timestamp makes a clash with an existing file unlikely, so the check
        // below rarely stops a download.
        String fileName = System.currentTimeMillis() + ".mp4";
        String path = (filePath + fileName);
        File file = new File(path);
        if (file.exists()) {
            ToastUtils.showShort("文件已经存在");
            return;
        }
        // The dialog is shown before the download starts so the first progress callback has
        // something to update.
        fileDownloadStart();
        FileDownLoader.executeDownload(url, path, new DownloadListenerAdapter() {

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // On failure the task is paused and the dialog dismissed, so no file is announced.
                task.pause();
                ToastUtils.showLong(com.obrinia.common.R.string.download_error);
                if (videoDownloadDialog != null && videoDownloadDialog.isShowing())
                    videoDownloadDialog.dismiss();
            }

            @Override
            protected void completed(BaseDownloadTask task, String path) {
                LL.V("Thread 1:" + Thread.currentThread().getName());
                ToastUtils.showLong("下载完成");
                // The media scan below runs only when the dialog is still showing at completion.
                if (videoDownloadDialog != null && videoDownloadDialog.isShowing()) {
                    videoDownloadDialog.setProgress(100);
                    // Waits 300 ms so the full bar stays visible, then dismisses the dialog and
                    // requests the scan.
                    addDisposable(Flowable.just(path)
                            .delay(300, TimeUnit.MILLISECONDS)
                            .compose(RxHelper.io_main())
                            .doOnError(e -> {
                                ToastUtils.showLong("保存出了点问题~");
                            })
                            .as(bindAutoDispose())
                            .subscribe(ll -> {
                                videoDownloadDialog.dismiss();
                                File file = new File(path);
                                // The existence check keeps the scan request to files that were
                                // actually written.
                                if (file.exists())
                                    mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(file)));
                            }));
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                LL.V("Thread 2:" + Thread.currentThread().getName());
                if (videoDownloadDialog != null)
                    videoDownloadDialog.setProgress((int) (1.0f * soFarBytes / totalBytes * 100));
            }
        });
    }


    private void fileDownloadStart() {
        videoDownloadDialog = new VideoDownloadDialog(mActivity);
        videoDownloadDialog.setCancelable(false);
        videoDownloadDialog.setCanceledOnTouchOutside(false);
        videoDownloadDialog.show();
    }

    /**
     * Static so callers without this fragment can show the same permission prompt.
     */
    public static void attemptOpenAuth(Context context) {
        TextTipDialog alert = new TextTipDialog(context,
                "检测到您的权限未开启，请在设置中打开相应权限",
                "提示",
                "取消",
                "去设置");
        alert.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                // Only button index 1, the settings button, acts; other values just close the
                // prompt.
                if (integer == 1) {
                    AppUtils.launchAppDetailsSettings();
                }
            }
        });
        alert.show();
    }

    private void attemptSaveImage(String url) {
        // Glide does the loading and decoding; only a ready Bitmap reaches saveBitmap.
        Glide.with(mActivity).asBitmap().load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    void saveBitmap(Bitmap bm) {
        // A missing or recycled bitmap cannot be compressed, so it is dropped without a message.
        if (bm == null || bm.isRecycled()) return;
        String fileName = System.currentTimeMillis() + ".jpeg";
        String filePath = PathUtils.getExternalStoragePath() + "/YiTong/";
        File dirFile = new File(filePath);
        if (!dirFile.exists()) {
            // The folder is created on first use; if that fails nothing is written and no message
            // is shown.
            boolean mkdir = dirFile.mkdirs();
            if (!mkdir) {
                return;
            }
        }
        File myCaptureFile = new File(filePath + fileName);
        if (myCaptureFile.exists()) {
            ToastUtils.showLong("图片已经保存");
            return;
        }
        // ImageUtils.save compresses the bitmap as JPEG and returns false on failure, which shows
        // the error toast.
        if (!ImageUtils.save(bm, myCaptureFile, Bitmap.CompressFormat.JPEG)) {
            ToastUtils.showLong("保存出了点问题~");
            return;
        }
        // Broadcasting the file's Uri asks the media scanner to index it so it appears in
        // galleries.
        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(myCaptureFile)));
        ToastUtils.showShort("图片已保存至:" + myCaptureFile.getAbsolutePath());
    }

    @Override
    protected void initView() {

    }
}

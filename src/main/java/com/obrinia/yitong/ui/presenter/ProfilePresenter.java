/*
 * Drives the profile screen's two server calls: an image upload from a local path and a submission
 * of basic profile fields. Each method shows the view's loading dialog and subscribes to an
 * HttpManager stream. It keeps the subscription in the presenter's mDisposable. On either outcome
 * it hides the dialog and then reports back through ProfileView.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.surpport.UploadFileResponse;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.ProfileView;

import java.io.File;
import java.util.Map;

public class ProfilePresenter extends BasePresenter<ProfileView> {

    public ProfilePresenter(ProfileView view){
        super(view);
    }

    /**
     * Returns with no dialog and no callback when nothing exists at localPath, so the view hears
     * nothing for a missing file; a null path makes the File constructor throw
     * NullPointerException. The path goes to HttpManager.compressThenUploadImage, whose stream
     * emits an UploadFileResponse directly, with no RxHelper.handleResult step as the other calls
     * here use.
     */
    public void upLoadImg(final String localPath) {
        if (!new File(localPath).exists()) return;
        mView.showLoadingDialog("正在上传");
        mDisposable.add(
                HttpManager.compressThenUploadImage(localPath)
                    .as(mView.bindAutoDispose())
                    .subscribeWith(new AppSubscriber<UploadFileResponse>(mView) {
                        @Override
                        protected void _onNext(UploadFileResponse uploadFileResponse) {
                            mView.hideLoadingDialog();
                            // uploadImgSuccess gets both the captured local path and the server's
                            // UploadFileResponse, so the result can be matched to the image that
                            // was picked.
                            mView.uploadImgSuccess(localPath, uploadFileResponse);
                        }

                        @Override
                        protected void _onError(String message) {
                            mView.hideLoadingDialog();
                            // On failure the view gets the same path back, and the server's
                            // message is then shown as a short toast rather than the long one used
                            // elsewhere.
                            mView.upLoadImgFailed(localPath);
                            ToastUtils.showShort(message);
                        }
                }));
    }

    /**
     * params is sent as given together with getToken(); the compose step yields a plain Object
     * that is ignored, so success carries no data to the view.
     */
    public void perfectBasicInfo(Map<String, Object> params) {
        mView.showLoadingDialog();
        mDisposable.add(
                HttpManager.accountApi()
                        .perfectBasicInfo(params, getToken())
                        .compose(RxHelper.<Object>handleResult())
                        .as(mView.bindAutoDispose())
                        .subscribeWith(new AppSubscriber<Object>(mView) {
                            @Override
                            protected void _onNext(Object o) {
                                mView.hideLoadingDialog();
                                mView.perfectBasicInfoSuccess();
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(message);
                            }
                        }));
    }
}

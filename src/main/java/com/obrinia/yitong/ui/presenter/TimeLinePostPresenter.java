/*
 * Sends timeline posts to the server for a TimeLinePostView: text-only posts, image uploads that
 * return their stored paths, and text-with-picture posts. Each request is added to the presenter's
 * mDisposable and bound to the view's lifecycle with bindAutoDispose. Every outcome goes back
 * through the view, either as a success callback or as a toast.
 */
package com.obrinia.yitong.ui.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.utils.LL;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.surpport.UploadFileResponse;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.TimeLinePostView;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

public class TimeLinePostPresenter extends BasePresenter<TimeLinePostView> {

    public TimeLinePostPresenter(TimeLinePostView mView) {
        super(mView);
    }

    /**
     * The map is sent unchanged along with the current token. The loading dialog opened first is
     * closed on both success and error, and on error the text passed to _onError is shown as a
     * long toast.
     */
    public void publishText(Map<String, Object> map) {
        mView.showLoadingDialog();
        mDisposable.add(
                HttpManager.serviceApi()
                        .publishText(map, getToken())
                        .compose(RxHelper.<Object>handleResult())
                        .as(mView.<Object>bindAutoDispose())
                        .subscribeWith(new AppSubscriber<Object>(mView) {
                            @Override
                            protected void _onNext(Object o) {
                                mView.hideLoadingDialog();
                                mView.publishTextSuccess();
                            }

                            @Override
                            protected void _onError(String s) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(s);
                            }
                        })
        );
    }


    /**
     * Compresses and uploads the given local image paths in one request chain, then reports the
     * stored path of each file to the view.
     */
    public void uploadImage(List<String> files) {
        mView.showLoadingDialog("正在上传");
        mDisposable.add(HttpManager.compressThenUploadImageList(files)
                        .as(mView.<List<UploadFileResponse>>bindAutoDispose())
                        .subscribeWith(new AppSubscriber<List<UploadFileResponse>>(mView) {
                            @Override
                            protected void _onNext(List<UploadFileResponse> uploadFileResponses) {
                                LL.V("上传成功 " + uploadFileResponses.size());
                                List<String> fileUrlList = Lists.newArrayList();
                                for (UploadFileResponse file : uploadFileResponses) {
                                    fileUrlList.add(file.getOssPath());
                                }
                                mView.uploadImageSuccess(fileUrlList);
                            }

                            @Override
                            protected void _onError(String error) {
                                mView.hideLoadingDialog();
                                ToastUtils.showShort("上传失败！");
                            }
                        })
        );
    }


    /**
     * Follows the same flow as publishText, but against the text-and-picture endpoint, and ends in
     * publishTextAndPictureSuccess.
     */
    public void publishTextAndPicture(Map<String, Object> map) {
        mView.showLoadingDialog();
        mDisposable.add(
                HttpManager.serviceApi()
                        .publishTextAndPicture(map, getToken())
                        .compose(RxHelper.<Object>handleResult())
                        .as(mView.<Object>bindAutoDispose())
                        .subscribeWith(new AppSubscriber<Object>(mView) {
                            @Override
                            protected void _onNext(Object o) {
                                mView.hideLoadingDialog();
                                mView.publishTextAndPictureSuccess();
                            }

                            @Override
                            protected void _onError(String s) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(s);
                            }
                        })
        );
    }

}

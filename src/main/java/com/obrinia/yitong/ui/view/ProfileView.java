/*
 * Upload outcomes carry the local image path on both success and failure, so the view can tell
 * which image finished; a separate callback signals saved basic info.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.http.surpport.UploadFileResponse;

public interface ProfileView extends BaseView {
    void uploadImgSuccess(String imgLocalPath, UploadFileResponse response);

    void perfectBasicInfoSuccess();

    void upLoadImgFailed(String imgLocalPath);


}

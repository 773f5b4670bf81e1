/*
 * Uploaded images come back as a list of Strings; two separate signals mark text-only publishing
 * and text-with-picture publishing.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;

import java.util.List;

public interface TimeLinePostView extends BaseView {
    void uploadImageSuccess(List<String> uploadFileResponse);
    void publishTextSuccess();
    void publishTextAndPictureSuccess();
}

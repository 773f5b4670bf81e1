/*
 * Callbacks for one post's DynamicDetailBean, plus no-argument signals after deleting a post or a
 * comment, liking a post and commenting.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.yitong.widget.bean.DynamicDetailBean;

public interface TimeLineDetailsView extends BaseView {
    void getTimeLineDetailsSuccess(DynamicDetailBean result);
    void deletePostSuccess();
    void deleteCommentsSuccess();
    // 给动态点赞
    void giveALikeSuccess();
    void commentsPostSuccess();
}

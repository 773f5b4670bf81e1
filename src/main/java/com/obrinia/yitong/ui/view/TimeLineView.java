/*
 * Combines feed loading with the post actions of TimeLineDetailsView and the unread count of
 * DiscoverView, so one view can handle all of them; each feed batch also carries a long time
 * value.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.yitong.widget.bean.DynamicDetailBean;

import java.util.List;

public interface TimeLineView extends BaseView {
    void getNewPostSuccess(List<DynamicDetailBean> list, long time);
    void deleteCommentsSuccess();
    void commentsPostSuccess();
    void giveALikeSuccess();
    void getTimeLineDetailsSuccess(DynamicDetailBean  result);
    void noReadCommentsALikeNumSuccess(Integer result);
    void deletePostSuccess();

}

/*
 * Declares callbacks for one page of comment-and-like history and for marking that history as
 * read.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;
import com.obrinia.base.bean.PageBean;
import com.obrinia.yitong.widget.bean.TimeLineCommentBean;

public interface CommentMessageView extends BaseView {
    void getPageCommentsALikeHistorySuccess(PageBean<TimeLineCommentBean> t);

    void readCommentsALikeHistorySuccess();


}

/*
 * Receives an unread comment-and-like count as a boxed Integer, which may be null.
 */
package com.obrinia.yitong.ui.view;

import com.obrinia.base.base.mvp.BaseView;

public interface DiscoverView extends BaseView {
    void noReadCommentsALikeNumSuccess(Integer result);


}

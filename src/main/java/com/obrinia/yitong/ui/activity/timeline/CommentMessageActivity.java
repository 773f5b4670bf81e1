/*
 * Pages through the comment and like history with SmartActivity's refresh and load-more hooks.
 * Each hook asks the presenter for one page, and the answer goes to pageController, which fills
 * the adapter. The clear button asks for confirmation and then makes the presenter's read call.
 * Its success empties the list, stops further loading and tells other screens that the unread
 * count changed.
 */
package com.obrinia.yitong.ui.activity.timeline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obrinia.base.base.smart.SmartActivity;
import com.obrinia.base.bean.PageBean;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.obrinia.yitong.databinding.ActivityCommentMessageBinding;
import com.obrinia.yitong.event.TimeLineUnReadRefreshEvent;
import com.obrinia.yitong.ui.presenter.CommentMessagePresenter;
import com.obrinia.yitong.ui.view.CommentMessageView;
import com.obrinia.yitong.widget.adapter.CommentMessageAdapter;
import com.obrinia.yitong.widget.bean.TimeLineCommentBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息：comments on and likes of the user's posts, newest first, ten per page. A row opens its
 * post; "清空" marks everything read and empties the list.
 */
public class CommentMessageActivity extends SmartActivity<ActivityCommentMessageBinding, CommentMessagePresenter,
        TimeLineCommentBean, CommentMessageAdapter> implements CommentMessageView {

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, CommentMessageActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void initView() {
        super.initView();
        setActivityTitle("消息");
        // The first page is requested as soon as the views exist, and pull-to-refresh requests it
        // again.
        reqPageList(PRIMARY_PAGE);
    }

    @Override
    protected void setSmartView() {
        smartRefreshLayout = mBinding.smartRefreshLayout;
        recyclerView = mBinding.recyclerView;
    }

    @Override
    protected CommentMessageAdapter getAdapter() {
        // Starts with no data; rows arrive only through pageController.
        return new CommentMessageAdapter(null);
    }

    @Override
    protected void onSmartRefresh() {
        reqPageList(PRIMARY_PAGE);
    }

    @Override
    protected void onSmartLoadMore(int currentPage) {
        // The page number chosen by the base class is sent as is.
        reqPageList(currentPage);
    }

    @Override
    protected void onSmartItemClick(int position) {
        // The row's circleOfFriendsId is the post it belongs to, so the detail page opens that
        // post.
        TimeLineDetailsActivity.actionStart(mActivity, mAdapter.getData().get(position).getCircleOfFriendsId());
    }

    /**
     * Both paging hooks go through here; pageSize is PAGE_SIZE from the base class.
     */
    void reqPageList(int page) {
        mPresenter.getPageCommentsALikeHistory(new MapParamsBuilder()
                .put("currentPage", page)
                .put("pageSize", PAGE_SIZE)
                .get());
    }

    @Override
    public void getPageCommentsALikeHistorySuccess(PageBean<TimeLineCommentBean> t) {
        pageController.makeData(t);
    }

    @Override
    public void readCommentsALikeHistorySuccess() {
        mAdapter.setNewInstance(new ArrayList<>());
        // With the history cleared there is nothing more to page in, so load-more is closed.
        mAdapter.getLoadMoreModule().loadMoreEnd();
        // The discover tab and the timeline show the unread count, which is now 0.
        EventBus.getDefault().post(new TimeLineUnReadRefreshEvent());
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.etClear};
    }

    @Override
    protected void onBindClick(View view) {
        if (!clickable()) return;
        if (view == mBinding.etClear) {
            TextTipDialog dialog = new TextTipDialog(mActivity, "确定清空所有消息?", "提示", "取消", "清空");
            dialog.subscribe(index -> {
                // Only index 1 of the dialog's choices sends the request.
                if (index == 1) {
                    showLoadingDialog();
                    mPresenter.readCommentsALikeHistory();
                }
            });
            dialog.show();
        }
    }
}

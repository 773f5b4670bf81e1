/*
 * Shows the feed with TimeLineAdapter and sends every request through TimeLinePresenter, which
 * answers on the TimeLineView callbacks here. Likes, comments and deletes store the post's id in
 * currentHandleId before the request, because their success callbacks take no arguments. The
 * callback then fetches that post again, and getTimeLineDetailsSuccess swaps it in by id; after a
 * post is deleted, it is removed instead. EventBus events reload the whole feed or the unread
 * count, and onResume also refreshes the count, whose banner opens CommentMessageActivity.
 */
package com.obrinia.yitong.ui.activity.timeline;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Consumer;

import com.bumptech.glide.Glide;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.common.browser.ImageBrowseActivity;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.obrinia.ui.emptyview.EmptyView;
import com.obrinia.ui.utils.DensityUtils;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityTimeLineBinding;
import com.obrinia.yitong.event.TimeLineRefreshEvent;
import com.obrinia.yitong.event.TimeLineUnReadRefreshEvent;
import com.obrinia.yitong.ui.activity.contact.ContactInfoActivity;
import com.obrinia.yitong.ui.activity.timeline.pop.CircleReplayPopupWindow;
import com.obrinia.yitong.ui.activity.timeline.pop.TimeLineActionCallback;
import com.obrinia.yitong.ui.presenter.TimeLinePresenter;
import com.obrinia.yitong.ui.view.TimeLineView;
import com.obrinia.yitong.widget.adapter.TimeLineAdapter;
import com.obrinia.yitong.widget.bean.ActionBean;
import com.obrinia.yitong.widget.bean.DynamicDetailBean;
import com.obrinia.yitong.widget.bean.TimelineComment;
import com.obrinia.yitong.widget.dialog.ActionDialog;
import com.obrinia.yitong.widget.dialog.CommentDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 朋友圈：the friends' posts, newest first. getNewPost answers the posts newer than the id it is
 * given: 0 loads the whole feed, a pull asks only for what came after the newest post shown. Likes,
 * comments and deletes are done in the list; a changed post is fetched again and replaced in place.
 */
public class TimeLineActivity extends BaseMvpActivity<ActivityTimeLineBinding, TimeLinePresenter> implements TimeLineView {

    /**
     * Created in initView with no data; the list is the only source of posts for pulls, comment
     * taps and lookups by id.
     */
    TimeLineAdapter mAdapter;
    /**
     * The post the last like, comment or delete was sent for; its reply carries no id.
     */
    long currentHandleId;

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, TimeLineActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void setStatusBarAboveM(View layStatusBar) {
        StatusBarUtils.setLightMode(mActivity);
        StatusBarUtils.setFakeStatusParams(layStatusBar, getResources().getColor(R.color.grayF5), 0xff);
        StatusBarUtils.setFakeStatusParams(mBinding.statusPrimary, getResources().getColor(R.color.transparent), 0xff);
        // The title bar starts fully transparent and fades in as the cover scrolls away.
        mBinding.layTitleBar.setAlpha(0f);
    }

    @Override
    protected void initView() {
        LoginEntity loginEntity = LoginSp.getLoginEntity();
        // Without a saved login the header keeps its layout defaults.
        if (loginEntity != null) {
            // A missing or broken icon falls back to def_avatar.
            Glide.with(mActivity).load(loginEntity.getIcon()).error(R.drawable.def_avatar).into(mBinding.ivAvatar);
            mBinding.tvName.setText(loginEntity.getShowName());
            mBinding.tvSign.setText(loginEntity.getPersonalizedSignature());
        }
        // Hidden until noReadCommentsALikeNumSuccess reports a count above 0.
        mBinding.evUnReadNumber.setVisibility(View.GONE);
        initRecyclerView();
        // 0 asks for the whole feed, which replaces the adapter's data.
        reqNewPost(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the count is current after messages were read
        // elsewhere.
        mPresenter.noReadCommentsALikeNum();
    }

    private void initRecyclerView() {
        mBinding.smartRefreshLayout.setEnableOverScrollBounce(false);
        // There is no load-more, so older posts are never paged in.
        mBinding.smartRefreshLayout.setEnableLoadMore(false);
        mBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            List<DynamicDetailBean> data = mAdapter.getData();
            // Item 0 is the newest post shown. With posts 57, 52 and 40 on screen the request
            // sends 57, and an empty list sends 0 for the whole feed.
            reqNewPost(data.isEmpty() ? 0 : data.get(0).getId());
        });

        // The second argument is a third of the screen width minus 142dp, in pixels. On a 1080px
        // screen at 3x density that is (1080 - 426) / 3 = 218px.
        mAdapter = new TimeLineAdapter(null, (DensityUtils.getScreenWidth() - DensityUtils.dp2px(142)) / 3);
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(new EmptyView.Builder(mActivity)
                .setEmptySrcId(R.mipmap.ic_empty_data)
                .setEmptyText(R.string.time_line_empty)
                .setAlignTop(true)
                .setMarginTop(80)
                .built());
        // The presenter ties the app bar's scrolling to layTitleBar, which setStatusBarAboveM
        // started at alpha 0.
        mPresenter.initCoordinatorLayout(mBinding.appBarLayout, mBinding.layTitleBar);

        mAdapter.setOnItemClickListener((adapter, view, position) ->
                TimeLineDetailsActivity.actionStart(mActivity, mAdapter.getData().get(position).getId()));
        // Only these child views report to the child click listener below.
        mAdapter.addChildClickViewIds(R.id.evMore, R.id.btnDelete, R.id.ivAvatar, R.id.ivSingleImage);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Taps are dropped when clickable() refuses, as in onBindClick.
            if (!clickable()) return;
            DynamicDetailBean item = mAdapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.evMore) {
                // The popup needs the row's view to place itself and the position it reports back.
                showMorePopWindow(item, position, view);
            } else if (id == R.id.btnDelete) {
                TextTipDialog textTipDialog = new TextTipDialog(mActivity, "确定删除您发布的内容?", "提示", "取消", "删除");
                textTipDialog.subscribe(integer -> {
                    if (integer == 1) {
                        // Set only after the user confirms, so a cancelled dialog leaves the last
                        // handled post in place.
                        currentHandleId = item.getId();
                        showLoadingDialog();
                        mPresenter.deletePost(new MapParamsBuilder()
                                .put("circleOfFriendsId", item.getId()).get());
                    }
                });
                textTipDialog.show();
            } else if (id == R.id.ivAvatar) {
                ContactInfoActivity.actionStart(mActivity, item.getPublishUser().getId(), false, null);
            } else if (id == R.id.ivSingleImage) {
                // Browsing starts at the post's first picture.
                ImageBrowseActivity.actionStart(mActivity, item.getPictureFiles(), 0, true);
            }
        });
        mAdapter.setCallBack(new TimeLineAdapter.CallBack() {
            @Override
            public void onClickComment(int groupPosition, int childPosition) {
                TimeLineActivity.this.onClickComment(groupPosition, childPosition);
            }

            @Override
            public void onLongClickComment(int groupPosition, int childPosition) {
                TimeLineActivity.this.onLongClickComment(groupPosition, childPosition);
            }
        });
    }

    /**
     * @param maxCircleOfFriendsId 0 for the whole feed, else the newest post shown
     */
    void reqNewPost(long maxCircleOfFriendsId) {
        mPresenter.getNewPost(maxCircleOfFriendsId);
    }

    /**
     * @param time the id the request was sent with: 0 replaces the list, any other id puts the
     *             newer posts on top
     */
    @Override
    public void getNewPostSuccess(List<DynamicDetailBean> list, long time) {
        // Stopped first so the spinner ends even when the answer is empty.
        mBinding.smartRefreshLayout.finishRefresh(true);
        // A null answer counts as no posts, so with time 0 it empties the list.
        if (list == null) list = new ArrayList<>();
        if (time == 0) {
            mAdapter.setNewInstance(list);
        } else if (!list.isEmpty()) {
            // New posts go above the shown ones. With 57 on top and 60, 59 returned in that order,
            // the list starts 60, 59, 57.
            mAdapter.addData(0, list);
            mBinding.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void getTimeLineDetailsSuccess(DynamicDetailBean result) {
        // Matched by post id; a post that is no longer in the list is dropped.
        int index = mAdapter.indexOf(result.getId());
        if (index >= 0) {
            mAdapter.setData(index, result);
        }
    }

    @Override
    public void commentsPostSuccess() {
        // Refetched by the id stored when the comment was sent.
        refreshPost(currentHandleId);
    }

    @Override
    public void giveALikeSuccess() {
        // Refetched so the like list and the popup's like state match the server.
        refreshPost(currentHandleId);
    }

    @Override
    public void deleteCommentsSuccess() {
        refreshPost(currentHandleId);
    }

    @Override
    public void deletePostSuccess() {
        // The deleted post is removed in place with no reload, and an id no longer shown is
        // ignored.
        int index = mAdapter.indexOf(currentHandleId);
        if (index >= 0) {
            mAdapter.removeAt(index);
        }
    }

    @Override
    public void noReadCommentsALikeNumSuccess(Integer result) {
        // A null count is treated as 0, which hides the banner; a count of 3 shows "3条新消息".
        int count = result == null ? 0 : result;
        mBinding.evUnReadNumber.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mBinding.evUnReadNumber.setText(count + "条新消息");
    }

    void refreshPost(long circleOfFriendsId) {
        mPresenter.getTimeLineDetails(new MapParamsBuilder()
                .put("circleOfFriendsId", circleOfFriendsId).get());
    }

    private void showMorePopWindow(DynamicDetailBean item, int position, View view) {
        // Missing lists count as 0. The popup gets these counts and 1 or 0 for whether the user
        // liked the post.
        int praiseCount = item.getGiveALikeFriends() == null ? 0 : item.getGiveALikeFriends().size();
        int commentCount = item.getFriendsComments() == null ? 0 : item.getFriendsComments().size();
        CircleReplayPopupWindow replyPPW = new CircleReplayPopupWindow(mActivity, mPresenter.isLike(item) ? 1 : 0, praiseCount, commentCount);
        replyPPW.setCurrentPosition(position);
        replyPPW.setTimeLineActionCallback(new TimeLineActionCallback() {
            @Override
            public void onLikeClick(int position) {
                // Set before the request so giveALikeSuccess knows which post to refetch.
                currentHandleId = item.getId();
                // A liked post is un-liked.
                mPresenter.giveALike(new MapParamsBuilder()
                        .put("circleOfFriendsId", item.getId())
                        .put("isCancel", mPresenter.isLike(item)).get());
            }

            @Override
            public void onCommentClick(int position) {
                // The typed text goes to commentsPost as a top-level comment, with no replyUserId.
                CommentDialog commentDialog = new CommentDialog(mActivity, "评论");
                commentDialog.subscribe(s -> {
                    currentHandleId = item.getId();
                    mPresenter.commentsPost(new MapParamsBuilder()
                            .put("circleOfFriendsId", item.getId())
                            .put("commentsContent", s).get());
                });
                commentDialog.show();
            }
        });
        replyPPW.showPopupWindow(view);
    }

    /**
     * Own comment: delete. Someone else's: reply to its author.
     */
    void onClickComment(int groupPosition, int childPosition) {
        // A stale group position, for example after the list was reloaded, does nothing.
        if (groupPosition < 0 || groupPosition >= mAdapter.getData().size()) return;
        DynamicDetailBean item = mAdapter.getData().get(groupPosition);
        TimelineComment comment = item.getFriendsComments().get(childPosition);
        if (LoginSp.getUserId().equals(comment.getCommentsUser().getId())) {
            showCommentActions(item, comment, false);
        } else {
            showReplyDialog(item, comment);
        }
    }

    /**
     * Only on the user's own posts: delete any comment, or reply to someone else's.
     */
    void onLongClickComment(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= mAdapter.getData().size()) return;
        DynamicDetailBean item = mAdapter.getData().get(groupPosition);
        String userId = LoginSp.getUserId();
        // On someone else's post a long press does nothing.
        if (!item.getPublishUser().getId().equals(userId)) return;
        TimelineComment comment = item.getFriendsComments().get(childPosition);
        // canReply is true only when someone else wrote the comment, so on the user's own comment
        // only delete is offered.
        showCommentActions(item, comment, !comment.getCommentsUser().getId().equals(userId));
    }

    private void showCommentActions(DynamicDetailBean item, TimelineComment comment, boolean canReply) {
        List<ActionBean> actionBeanList = new ArrayList<>();
        // Action id 1 deletes, 2 replies.
        if (canReply) actionBeanList.add(new ActionBean(2, "回复"));
        actionBeanList.add(new ActionBean(1, "删除"));
        ActionDialog actionDialog = new ActionDialog(mActivity, actionBeanList);
        actionDialog.subscribe(new Consumer<ActionBean>() {
            @Override
            public void accept(ActionBean actionBean) {
                if (actionBean.getId() == 1) {
                    // Only the delete path sets currentHandleId here; the reply path sets it once
                    // text is sent.
                    currentHandleId = item.getId();
                    showLoadingDialog();
                    mPresenter.deleteComments(new MapParamsBuilder()
                            .put("commentsId", comment.getId()).get());
                } else if (actionBean.getId() == 2) {
                    showReplyDialog(item, comment);
                }
            }
        });
        actionDialog.show();
    }

    private void showReplyDialog(DynamicDetailBean item, TimelineComment comment) {
        // The title names the person being replied to.
        CommentDialog commentDialog = new CommentDialog(mActivity, "回复" + comment.getCommentsUser().getShowName());
        commentDialog.subscribe(s -> {
            // Empty text sends nothing.
            if (!TextUtils.isEmpty(s)) {
                currentHandleId = item.getId();
                // replyUserId marks the comment as an answer to that comment's author.
                mPresenter.commentsPost(new MapParamsBuilder()
                        .put("circleOfFriendsId", item.getId())
                        .put("commentsContent", s)
                        .put("replyUserId", comment.getCommentsUser().getId()).get());
            }
        });
        commentDialog.show();
    }

    /**
     * Posted after publishing and when a post's detail page closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeLineRefresh(TimeLineRefreshEvent event) {
        // Reloads the whole feed, replacing the list, since posts may have been added or changed.
        reqNewPost(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeLineUnReadRefresh(TimeLineUnReadRefreshEvent event) {
        // CommentMessageActivity posts this event after clearing, so the banner hides.
        mPresenter.noReadCommentsALikeNum();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is needed for the two @Subscribe methods above.
        return true;
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.evPostTimeline, mBinding.evUnReadNumber, mBinding.ivAvatar, mBinding.layReturn2};
    }

    @Override
    protected void onBindClick(View view) {
        if (!clickable()) return;
        int id = view.getId();
        if (id == R.id.evPostTimeline) {
            TimeLinePostActivity.actionStart(mActivity, null, true);
        } else if (id == R.id.evUnReadNumber) {
            CommentMessageActivity.actionStart(mActivity);
        } else if (id == R.id.ivAvatar) {
            // The avatar in the header opens the user's own timeline.
            UserTimeLineActivity.actionStart(mActivity, LoginSp.getUserId());
        } else if (id == R.id.layReturn2) {
            finish();
        }
    }
}

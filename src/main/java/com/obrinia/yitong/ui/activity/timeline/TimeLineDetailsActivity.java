/*
 * Shows one timeline post in detail: author avatar and name, relative time, text, images, likes
 * and comments, and lets the user like, comment, reply, delete comments or delete the post. Every
 * resume reloads the post through the presenter, and getTimeLineDetailsSuccess hands the result to
 * setData, which stores it in dynamicDetailBean and rebuilds the views. All click handlers read
 * that stored bean, so they act on the most recently loaded copy. Successful likes, comment posts
 * and comment deletions each trigger a fresh reload instead of patching the views locally, while
 * deleting the post finishes the screen. Destroying the screen posts a TimeLineRefreshEvent on
 * EventBus.
 */
package com.obrinia.yitong.ui.activity.timeline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.common.browser.ImageBrowseActivity;
import com.obrinia.ui.behavior.GridLayoutItemDecoration;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.obrinia.ui.utils.DensityUtils;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityTimeLineDetailsBinding;
import com.obrinia.yitong.event.TimeLineRefreshEvent;
import com.obrinia.yitong.ui.activity.contact.ContactInfoActivity;
import com.obrinia.yitong.ui.activity.timeline.pop.CircleReplayPopupWindow;
import com.obrinia.yitong.ui.activity.timeline.pop.TimeLineActionCallback;
import com.obrinia.yitong.ui.presenter.TimeLineDetailsPresenter;
import com.obrinia.yitong.ui.view.TimeLineDetailsView;
import com.obrinia.yitong.widget.adapter.CommentAdapter;
import com.obrinia.yitong.widget.adapter.PraiseAdapter;
import com.obrinia.yitong.widget.adapter.TimeLineAdapter;
import com.obrinia.yitong.widget.bean.ActionBean;
import com.obrinia.yitong.widget.bean.DynamicDetailBean;
import com.obrinia.yitong.widget.bean.TimelineComment;
import com.obrinia.yitong.widget.dialog.ActionDialog;
import com.obrinia.yitong.widget.dialog.CommentDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds the generated layout binding to a TimeLineDetailsPresenter and receives the presenter's
 * results through the TimeLineDetailsView callbacks below.
 */
public class TimeLineDetailsActivity extends BaseMvpActivity<ActivityTimeLineDetailsBinding, TimeLineDetailsPresenter> implements
        TimeLineDetailsView {

    /**
     * Post id read from the launching intent and used as the key for loading and posting; a
     * non-positive value is rejected in beforeSetContentView.
     */
    long circleOfFriendsId;
    /**
     * Null until the first load succeeds, then replaced on each reload; the evMore, avatar and
     * single-image click handlers check for null because they can fire before that.
     */
    DynamicDetailBean dynamicDetailBean;
    /**
     * Created lazily the first time a post with more than one image is shown, then reused on later
     * reloads so the grid's layout manager and item decoration are set up only once.
     */
    TimeLineAdapter.ImageItemAdapter timeLineImageAdapter;

    /**
     * Stores the id under the same extra key that beforeSetContentView reads, then applies the
     * slide-in-from-right transition to the calling activity.
     */
    public static void actionStart(Activity activity, long circleOfFriendsId) {
        Intent intent = new Intent(activity, TimeLineDetailsActivity.class);
        intent.putExtra("circleOfFriendsId", circleOfFriendsId);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        circleOfFriendsId = getIntent().getLongExtra("circleOfFriendsId", 0L);
        // True when the extra is absent, because the default of 0 fails the positive check, or
        // when a zero or negative id was passed.
        return circleOfFriendsId <= 0L;
    }

    @Override
    protected void setStatusBarAboveM(View root) {
        StatusBarUtils.setLightMode(mActivity);
        // Paints the fake status bar area in the same light grey as the page, with light-mode
        // (dark) status icons.
        StatusBarUtils.setFakeStatusParams(root, Color.parseColor("#f1f1f1"), 255);
    }

    @Override
    protected void initView() {
        setActivityTitle("详情");
    }

    @Override
    protected void onResume() {
        // The load is issued here rather than in initView, so it also re-runs when the user
        // returns from a profile or the image browser.
        super.onResume();
        refreshTimeLine();
    }

    void refreshTimeLine() {
        // The presenter receives a parameter map holding only the post id; its answer arrives in
        // getTimeLineDetailsSuccess.
        mPresenter.getTimeLineDetails(new MapParamsBuilder()
                .put("circleOfFriendsId", circleOfFriendsId).get());
    }

    @Override
    public void getTimeLineDetailsSuccess(DynamicDetailBean bean) {
        setData(bean);
    }

    /**
     * A new comment or reply is not inserted locally; the whole post is reloaded so counts and
     * lists come from the server.
     */
    @Override
    public void commentsPostSuccess() {
        refreshTimeLine();
    }

    @Override
    public void giveALikeSuccess() {
        refreshTimeLine();
    }

    /**
     * Nothing is left to show once the post is gone; closing also triggers the refresh event
     * posted in onDestroy.
     */
    @Override
    public void deletePostSuccess() {
        finish();
    }

    @Override
    public void deleteCommentsSuccess() {
        refreshTimeLine();
    }

    void setData(DynamicDetailBean dynamicDetailBean) {
        // Stored before anything else, because the adapters' click listeners look up positions in
        // this field rather than in the parameter.
        this.dynamicDetailBean = dynamicDetailBean;
        mBinding.tvTime.setText(TimeUtils.asRecentTime(dynamicDetailBean.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
        setImage(this.dynamicDetailBean);
        mBinding.tvName.setText(dynamicDetailBean.getPublishUser().getShowName());
        Glide.with(mActivity).load(dynamicDetailBean.getPublishUser().getIcon()).into(mBinding.ivAvatar);
        mBinding.tvContent.setText(dynamicDetailBean.getIdeaMood());
        // TextUtils.isEmpty treats null and "" alike, so a post without text collapses the text
        // view entirely.
        mBinding.tvContent.setVisibility(TextUtils.isEmpty(dynamicDetailBean.getIdeaMood()) ? View.GONE : View.VISIBLE);
        setPraiseAndComments(dynamicDetailBean);
        // The delete button appears only for the author: equals is called on the publisher's id,
        // so that id must be non-null, and the result is compared with the logged-in user id.
        mBinding.btnDelete.setVisibility(dynamicDetailBean.getPublishUser().getId().equals(LoginSp.getUserId()) ? View.VISIBLE : View.GONE);
    }


    /**
     * Chooses between three layouts: no images hides the whole block, exactly one image uses the
     * single image view, and two or more use a three-column grid.
     */
    private void setImage(DynamicDetailBean dynamicDetailBean) {
        if (dynamicDetailBean.getPictureFiles() == null || dynamicDetailBean.getPictureFiles().isEmpty()) {
            mBinding.layImage.setVisibility(View.GONE);
        } else {
            mBinding.layImage.setVisibility(View.VISIBLE);
            if (dynamicDetailBean.getPictureFiles().size() > 1) {
                mBinding.recyclerView.setVisibility(View.VISIBLE);
                mBinding.ivSingleImage.setVisibility(View.GONE);
                if (timeLineImageAdapter == null) {
                    GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
                    // Decorations accumulate on a RecyclerView, so adding this outside the
                    // one-time branch would widen the spacing on every reload.
                    mBinding.recyclerView.addItemDecoration(new GridLayoutItemDecoration(3, 2, 4, 4, 0));
                    mBinding.recyclerView.setLayoutManager(layoutManager);
                    timeLineImageAdapter = new TimeLineAdapter.ImageItemAdapter(calculateImageItemHeight());
                    mBinding.recyclerView.setAdapter(timeLineImageAdapter);
                    // Opens the browser on the adapter's current list at the tapped index, so it
                    // follows whatever images the latest reload put there.
                    timeLineImageAdapter.setOnItemClickListener((adapter, view, pst) -> ImageBrowseActivity.actionStart(mActivity, timeLineImageAdapter.getData(), pst, true));
                }
                if (dynamicDetailBean.getPictureFiles() != null && !dynamicDetailBean.getPictureFiles().isEmpty()) {
                    // The adapter's own list is cleared and refilled in place because the adapter
                    // object is reused across reloads.
                    timeLineImageAdapter.getData().clear();
                    timeLineImageAdapter.getData().addAll(dynamicDetailBean.getPictureFiles());
                    timeLineImageAdapter.notifyDataSetChanged();
                }
            } else {
                mBinding.recyclerView.setVisibility(View.GONE);
                mBinding.ivSingleImage.setVisibility(View.VISIBLE);
                // In this branch the list holds exactly one entry, so index 0 is that image.
                Glide.with(mActivity).load(dynamicDetailBean.getPictureFiles().get(0)).into(mBinding.ivSingleImage);
            }
        }
    }

    /**
     * Divides the space left after 142dp of margins by three columns with integer division; for
     * example, 1080px wide at a density of 3 gives (1080 - 426) / 3 = 218px.
     */
    private int calculateImageItemHeight() {
        return (DensityUtils.getScreenWidth() - DensityUtils.dp2px(142)) / 3;
    }

    private void setPraiseAndComments(DynamicDetailBean item) {
        // Likes are judged from the like list itself, but comments come from the bean's
        // isHasComments flag, not from the comment list.
        boolean isHavePraise = item.getGiveALikeFriends() != null && !item.getGiveALikeFriends().isEmpty();
        boolean isHasComments = item.isHasComments();
        // The divider line is shown whenever there are comments, regardless of likes.
        mBinding.praiseLine.setVisibility(isHasComments ? View.VISIBLE : View.GONE);
        if (!isHavePraise && !isHasComments) {
            mBinding.layCC.setVisibility(View.GONE);
        } else {
            mBinding.layCC.setVisibility(View.VISIBLE);
            mBinding.layPraise.setVisibility(isHavePraise ? View.VISIBLE : View.GONE);
            mBinding.layComments.setVisibility(isHasComments ? View.VISIBLE : View.GONE);
        }
        if (isHavePraise) {
            // A new adapter and layout manager are made on every reload, replacing the previous
            // ones instead of updating them.
            PraiseAdapter praiseAdapter = new PraiseAdapter(item.getGiveALikeFriends());
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mBinding.recyclerViewPraise.setLayoutManager(layoutManager);
            mBinding.recyclerViewPraise.setAdapter(praiseAdapter);
            praiseAdapter.addChildClickViewIds(R.id.ivAvatar);
            praiseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // The tapped position indexes the like list of the stored bean, which is the
                    // same object as item because setData stored it first.
                    if (view.getId() == R.id.ivAvatar)
                        ContactInfoActivity.actionStart(mActivity, dynamicDetailBean.getGiveALikeFriends().get(position).getId(), false, null);
                }
            });
        }
        if (isHasComments) {
            CommentAdapter commentAdapter = new CommentAdapter(item.getFriendsComments());
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            mBinding.recyclerViewReply.setLayoutManager(layoutManager);
            mBinding.recyclerViewReply.setAdapter(commentAdapter);
            commentAdapter.addChildClickViewIds(R.id.ivAvatar);
            commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.ivAvatar)
                        ContactInfoActivity.actionStart(mActivity, dynamicDetailBean.getFriendsComments().get(position).getCommentsUser().getId(), false, null);
                }
            });
            // A plain tap on a comment row goes to onClickComment, which offers delete for one's
            // own comment and reply otherwise.
            commentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    onClickComment(position);
                }
            });
            commentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    onLongClickComment(position);
                    // Returning true consumes the long press, so the item click does not also fire.
                    return true;
                }
            });
        }
    }

    /**
     * Long press is only for the post's author: on their own comment it offers delete only, on
     * anyone else's it offers reply (action id 2) or delete (action id 1).
     */
    private void onLongClickComment(int commentPst) {
        //只能发表的那个人可以删。
        String userId = LoginSp.getUserId();
        boolean isEventOfPublisher = dynamicDetailBean.getPublishUser().getId().equals(userId);
        if (!isEventOfPublisher) return;
        // The position indexes the comment list of the bean that is current right now. The reply
        // below uses the comment captured here when the text is sent.
        TimelineComment timelineComment = dynamicDetailBean.getFriendsComments().get(commentPst);
        //自己的评论
        if (timelineComment.getCommentsUser().getId().equals(userId)) {
            List<ActionBean> actionBeanList = new ArrayList<>();
            actionBeanList.add(new ActionBean(1, "删除"));
            ActionDialog actionDialog = new ActionDialog(mActivity, actionBeanList);
            actionDialog.subscribe(new Consumer<ActionBean>() {
                @Override
                public void accept(ActionBean actionBean) {
                    if (actionBean.getId() == 1) {
                        showLoadingDialog();
                        // Deletes by the captured comment's id; deleteCommentsSuccess then reloads
                        // the post.
                        mPresenter.deleteComments(new MapParamsBuilder()
                                .put("commentsId", timelineComment.getId()).get());
                    }
                }
            });
            actionDialog.show();
        } else {
            List<ActionBean> actionBeanList = new ArrayList<>();
            actionBeanList.add(new ActionBean(2, "回复"));
            actionBeanList.add(new ActionBean(1, "删除"));
            ActionDialog actionDialog = new ActionDialog(mActivity, actionBeanList);
            actionDialog.subscribe(new Consumer<ActionBean>() {
                @Override
                public void accept(ActionBean actionBean) {
                    switch (actionBean.getId()) {
                        case 1: { //删除
                            showLoadingDialog();
                            mPresenter.deleteComments(new MapParamsBuilder()
                                    .put("commentsId", timelineComment.getId()).get());
                            break;
                        }
                        case 2: { //回复
                            // The reply dialog's title is built from the commenter's display name,
                            // and the reply is addressed to that commenter's id.
                            CommentDialog commentDialog = new CommentDialog(mActivity, "回复" + timelineComment.getCommentsUser().getShowName());
                            commentDialog.subscribe(s -> {
                                // Empty or null text from the dialog is ignored, so no request is
                                // sent.
                                if (!TextUtils.isEmpty(s)) {
                                    mPresenter.commentsPost(new MapParamsBuilder()
                                            .put("circleOfFriendsId", dynamicDetailBean.getId())
                                            .put("commentsContent", s)
                                            .put("replyUserId", timelineComment.getCommentsUser().getId()).get());
                                }
                            });
                            commentDialog.show();
                            break;
                        }
                    }
                }
            });
            actionDialog.show();
        }
    }

    /**
     * Any user may tap a comment: tapping one's own comment offers delete, tapping someone else's
     * opens a reply dialog addressed to that commenter.
     */
    void onClickComment(int position) {
        TimelineComment timelineComment = dynamicDetailBean.getFriendsComments().get(position);
        // equals is called on the logged-in user id here, so that id must be non-null for the
        // comparison to run.
        if (LoginSp.getUserId().equals(timelineComment.getCommentsUser().getId())) {
            List<ActionBean> actionBeanList = new ArrayList<>();
            actionBeanList.add(new ActionBean(1, "删除"));
            ActionDialog actionDialog = new ActionDialog(mActivity, actionBeanList);
            actionDialog.subscribe(new Consumer<ActionBean>() {
                @Override
                public void accept(ActionBean actionBean) {
                    if (actionBean.getId() == 1) {
                        showLoadingDialog();
                        mPresenter.deleteComments(new MapParamsBuilder()
                                .put("commentsId", timelineComment.getId()).get());
                    }
                }
            });
            actionDialog.show();
        } else {
            CommentDialog commentDialog = new CommentDialog(mActivity, "回复" + timelineComment.getCommentsUser().getShowName());
            commentDialog.subscribe(s -> {
                if (!TextUtils.isEmpty(s)) {
                    // The loading dialog is shown only after non-empty text is confirmed, and is
                    // followed by a reload through commentsPostSuccess.
                    showLoadingDialog();
                    mPresenter.commentsPost(new MapParamsBuilder()
                            .put("circleOfFriendsId", dynamicDetailBean.getId())
                            .put("commentsContent", s)
                            .put("replyUserId", timelineComment.getCommentsUser().getId()).get());
                }
            });
            commentDialog.show();
        }
    }

    @Override
    protected View[] getClickViews() {
        // These four views are exactly the ids handled by the switch in onBindClick.
        return new View[]{mBinding.evMore, mBinding.btnDelete, mBinding.ivSingleImage, mBinding.ivAvatar};
    }

    @Override
    protected void onBindClick(View view) {
        // When clickable() is false, the tap is dropped before any branch runs.
        if(!clickable()) return;
        switch (view.getId()) {
            case R.id.btnDelete: {
                TextTipDialog textTipDialog = new TextTipDialog(mActivity, "确定删除您发布的内容?", "提示", "取消", "删除");
                textTipDialog.show();
                textTipDialog.subscribe(integer -> {
                    // Only a result of 1 from the confirmation dialog sends the delete request; on
                    // success deletePostSuccess closes the screen.
                    if (integer == 1) {
                        showLoadingDialog();
                        mPresenter.deletePost(new MapParamsBuilder()
                                .put("circleOfFriendsId", dynamicDetailBean.getId()).get());
                    }
                });
                break;
            }
            case R.id.evMore: {
                if (dynamicDetailBean == null) return;
                showMorePopWindow(dynamicDetailBean, 0, mBinding.evMore);
                break;
            }
            case R.id.ivAvatar: {
                if (dynamicDetailBean == null) return;
                ContactInfoActivity.actionStart(mActivity, dynamicDetailBean.getPublishUser().getId(), false, null);
                break;
            }
            case R.id.ivSingleImage: {
                if (dynamicDetailBean == null) return;
                // Opens the browser at index 0 on the bean's full picture list, which in the
                // single-image layout is its only entry.
                ImageBrowseActivity.actionStart(mActivity, dynamicDetailBean.getPictureFiles(), 0, true);
                break;
            }
        }
    }

    /**
     * The popup is given the current like state as 1 or 0 and the like and comment counts, with a
     * null list counting as 0.
     */
    private void showMorePopWindow(DynamicDetailBean item, final int position, View view) {
        boolean isLike = item.isLike();
        int praiseCount = item.getGiveALikeFriends() == null ? 0 : item.getGiveALikeFriends().size();
        int commentCount = item.getFriendsComments() == null ? 0 : item.getFriendsComments().size();
        CircleReplayPopupWindow replyPPW = new CircleReplayPopupWindow(mActivity, isLike ? 1 : 0, praiseCount, commentCount);
        // This screen shows one post, so the position passed in is always 0.
        replyPPW.setCurrentPosition(position);
        replyPPW.setTimeLineActionCallback(new TimeLineActionCallback() {
            @Override
            public void onLikeClick(int position) {
                // Toggles the like: if the captured bean says it is already liked, isCancel is
                // true and the like is removed, otherwise one is added; giveALikeSuccess then
                // reloads so the next popup sees the new state.
                if (item.isLike()) {
                    mPresenter.giveALike(new MapParamsBuilder()
                            .put("circleOfFriendsId", item.getId())
                            .put("isCancel", true).get());
                } else {
                    mPresenter.giveALike(new MapParamsBuilder()
                            .put("circleOfFriendsId", item.getId())
                            .put("isCancel", false).get());
                }
            }

            @Override
            public void onCommentClick(int position) {
                // Posts a top-level comment: unlike the reply paths, no replyUserId is put in the
                // parameters.
                CommentDialog commentDialog = new CommentDialog(mActivity, "评论");
                commentDialog.subscribe(s -> {
                    showLoadingDialog();
                    mPresenter.commentsPost(new MapParamsBuilder()
                            .put("circleOfFriendsId", item.getId())
                            .put("commentsContent", s).get());
                });
                commentDialog.show();
            }
        });
        replyPPW.showPopupWindow(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether or not anything was changed, so subscribers to
        // TimeLineRefreshEvent can reload their view of this post.
        EventBus.getDefault().post(new TimeLineRefreshEvent());
    }
}

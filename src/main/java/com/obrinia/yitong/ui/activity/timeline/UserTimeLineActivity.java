/*
 * Shows one user's timeline, chosen by the user id in the launch intent, with a header of avatar,
 * name and signature loaded through the presenter. Posts are paged by date, not by page number: a
 * refresh asks for entries starting from today, and each load-more starts from the date of the
 * last loaded entry, 10 per request. On the user's own timeline, a refresh inserts a placeholder
 * entry with id -100 at the top; tapping it opens TimeLinePostActivity, while other entries open
 * their details. The isRefreshLoad field records which kind of request was last sent, so the
 * shared success callback knows whether to replace the list or append to it. A
 * TimeLineRefreshEvent triggers a reload only on the user's own timeline.
 */
package com.obrinia.yitong.ui.activity.timeline;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.ui.emptyview.EmptyView;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityUserTimeLineBinding;
import com.obrinia.yitong.event.TimeLineRefreshEvent;
import com.obrinia.yitong.ui.activity.contact.ContactInfoActivity;
import com.obrinia.yitong.ui.presenter.UserTimeLinePresenter;
import com.obrinia.yitong.ui.view.UserTimeLineView;
import com.obrinia.yitong.widget.adapter.UserTimeLineAdapter;
import com.obrinia.yitong.widget.bean.DynamicBean;
import com.google.common.collect.Lists;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserTimeLineActivity extends BaseMvpActivity<ActivityUserTimeLineBinding, UserTimeLinePresenter> implements UserTimeLineView {
    UserTimeLineAdapter mAdapter;
    boolean isRefreshLoad = true;
    String userId;

    /**
     * The id goes under "STR", which beforeSetContentView reads back.
     */
    public static void actionStart(Activity activity, String userId) {
        Intent intent = new Intent(activity, UserTimeLineActivity.class);
        intent.putExtra("STR", userId);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        userId = getIntent().getStringExtra("STR");
        // Returns true exactly when the id is missing or empty; super's result is discarded, so
        // this check alone decides what the base class receives.
        return TextUtils.isEmpty(userId);
    }

    @Override
    protected void setStatusBarAboveM(View layStatusBar) {
        StatusBarUtils.setLightMode(mActivity);
        StatusBarUtils.setFakeStatusParams(layStatusBar, getResources().getColor(R.color.grayF5), 0xff);

        StatusBarUtils.setFakeStatusParams(mBinding.statusPrimary, getResources().getColor(R.color.transparent), 0xff);
        mBinding.layTitleBar.setAlpha(0f);
    }

    @Override
    protected void initView() {
        // The adapter must exist before reqPageList runs, because a load-more request reads
        // mAdapter.getData().
        initRecyclerView();
        reqPageList(true);

        // 如果是自己
        boolean isEdit = userId.equals(LoginSp.getUserId());
        // Both views follow isEdit the same way: the double negation on the next line also makes
        // evComment1 visible on the user's own timeline and invisible otherwise.
        mBinding.evComment.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        mBinding.evComment1.setVisibility(!isEdit ? View.INVISIBLE : View.VISIBLE);
        mPresenter.getUserDetailsById(new MapParamsBuilder()
                .put("userId", userId)
                .get());
    }

    long DURATION = 220;

    private void initRecyclerView() {
        mBinding.smartRefreshLayout.setEnableOverScrollBounce(false);
        // Paging is handled by the adapter's load-more module; the refresh layout only does
        // pull-to-refresh.
        mBinding.smartRefreshLayout.setEnableLoadMore(false);
        mBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> reqPageList(true));

        mAdapter = new UserTimeLineAdapter(null);
        mBinding.recyclerView.setAdapter(mAdapter);

        // Load-more does not fire when the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> reqPageList(false));
        mAdapter.setEmptyView(new EmptyView.Builder(mActivity)
                .setEmptySrcId(R.mipmap.ic_empty_data)
                .setEmptyText(R.string.time_line_empty)
                .setAlignTop(true)
                .setMarginTop(80)
                .built());
        mPresenter.initCoordinatorLayout(mBinding.appBarLayout, mBinding.layTitleBar);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Position i indexes the adapter data directly, and on the user's own timeline
                // that data includes the placeholder at index 0.
                DynamicBean bean = mAdapter.getData().get(i);
                // -100 marks the placeholder entry for posting today
                if (bean.getId() == -100L) {
                    TimeLinePostActivity.actionStart(mActivity, null, true);
                } else {
                    TimeLineDetailsActivity.actionStart(mActivity, bean.getId());
                }
            }
        });
    }

    void doAnimation(View v, boolean isGood) {
        // Animates v's alpha from 0 to 1 over DURATION milliseconds; when isGood is false it plays
        // in reverse, fading from 1 to 0.
        final ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(0.0f, 1.0f);
        alphaAnimator.setDuration(DURATION);
        alphaAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            v.setAlpha(value);
        });
        if (isGood) {
            alphaAnimator.start();
        } else {
            alphaAnimator.reverse();
        }
    }

    void reqPageList(boolean refreshLoad) {
        isRefreshLoad = refreshLoad;
        String startTime = null;
        // A refresh always starts from today's date in "yyyy-MM-dd" form.
        if (refreshLoad) {
            startTime = TimeUtils.longToString(System.currentTimeMillis(), "yyyy-MM-dd");
        } else {
            List<DynamicBean> data = mAdapter.getData();
            // With no loaded data, load-more falls back to today, the same as a refresh.
            if (data.isEmpty()) {
                startTime = TimeUtils.longToString(System.currentTimeMillis(), "yyyy-MM-dd");
            } else {
                // The last entry's "yyyy-MM-dd HH:mm:ss" addTime is cut to its date part, so the
                // next page starts from that entry's day.
                startTime = TimeUtils.string2String(data.get(data.size() - 1).getAddTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            }
        }
        mPresenter.getPageMyPost(new MapParamsBuilder()
                .put("pageSize", 10)
                .put("startDate", startTime)
                .put("userId", userId)
                .get());
    }

    @Override
    public void getPageMyPostSuccess(List<DynamicBean> list) {
        // A null result is treated as an empty page; on refresh this still shows the placeholder
        // on the user's own timeline and ends loading.
        if (list == null) {
            list = Lists.newArrayList();
        }
        // Counted before the placeholder is inserted, so only server entries are checked against
        // the page size: 10 real entries plus the placeholder keeps load-more open, while 9 ends
        // it.
        int realCount = list.size();
        if (isRefreshLoad) {
            // 加入一个假数据 显示今天发布
            if (LoginSp.getUserId().equals(userId)) {
                // 自己添加假当天的 这是自己查自己
                addTodayPublish(list);
            }
            mAdapter.setNewInstance(list);
            if (realCount < 10) {
                mBinding.smartRefreshLayout.finishRefresh(true);
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mBinding.smartRefreshLayout.finishRefresh(true);
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // Appends in place to the adapter's list, then redraws the whole list.
            mAdapter.getData().addAll(list);
            mAdapter.notifyDataSetChanged();
            if (list.size() < 10) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    private void addTodayPublish(List<DynamicBean> dynamicBeans) {
        DynamicBean bean = new DynamicBean();
        // The placeholder is stamped with the current time so it shows as today; id -100 is the
        // value the item click handler checks.
        bean.setAddTime(TimeUtils.longToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        bean.setId(-100L);
        dynamicBeans.add(0, bean);
    }

    @Override
    public void getUserDetailsByIdSuccess(LoginEntity entity) {
        // Fills the header from the user details returned for userId.
        Glide.with(mActivity)
                .load(entity.getIcon())
                .into(mBinding.ivAvatar);
        mBinding.tvName.setText(entity.getNickName());
        mBinding.tvSign.setText(entity.getPersonalizedSignature());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeLineRefresh(TimeLineRefreshEvent event) {
        // 如果是自己
        if (userId.equals(LoginSp.getUserId())) {
            reqPageList(true);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Without registration, onTimeLineRefresh never receives TimeLineRefreshEvent.
        return true;
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.evComment,
                mBinding.ivAvatar
        };
    }

    @Override
    protected void onBindClick(View view) {
        if (!clickable()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.evComment) {
            CommentMessageActivity.actionStart(mActivity);
        } else if (id == R.id.ivAvatar) {
            // Opens the contact page for this timeline's user, passing false and an empty string
            // as given.
            ContactInfoActivity.actionStart(mActivity, userId, false, "");
        }
    }

}

/*
 * Drives the timeline screen of a TimeLineView. It fetches the unread comment and like count, post
 * details and new posts, deletes posts and comments, sends comments and likes, and fades a title
 * bar as an AppBarLayout collapses. Each network call is added to mDisposable, bound to the view
 * lifecycle, and ends by hiding the loading dialog and then either calling a view success method
 * or showing the error text as a long toast. The title-bar fade keeps its state in fields set up
 * by initCoordinatorLayout, and isLike checks the logged-in user against a post's likers.
 */
package com.obrinia.yitong.ui.presenter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.ui.utils.DensityUtils;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.TimeLineView;
import com.obrinia.yitong.widget.bean.DynamicDetailBean;
import com.obrinia.yitong.widget.bean.TimelineComment;
import com.obrinia.yitong.widget.bean.UserBean;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;
import java.util.Map;

public class TimeLinePresenter extends BasePresenter<TimeLineView> {
    /**
     * Scroll distance in pixels past which the title bar is shown. It stays 0 until
     * initCoordinatorLayout sets it.
     */
    int ABS_OFFSET_MAX_VALUE ;
    /**
     * Absolute value of the last AppBarLayout offset seen by the listener.
     */
    int absVerticalOffsetRec ;
    /**
     * Fade duration in milliseconds used by doAnimation.
     */
    long DURATION=220;
    /**
     * Whether the title bar was last faded in. It stops the same fade from restarting on every
     * offset change past the threshold.
     */
    boolean isTitleBarShown = false;


    public TimeLinePresenter(TimeLineView mView) {
        super(mView);
    }

    /**
     * Does not open the loading dialog but hides it on both outcomes, and passes the count the
     * server returns straight to noReadCommentsALikeNumSuccess.
     */
    public void noReadCommentsALikeNum(){
        mDisposable.add(
                HttpManager.serviceApi()
                        .noReadCommentsALikeNum(getToken())
                        .compose(RxHelper.<Integer>handleResult())
                        .as(mView.<Integer>bindAutoDispose())
                        .subscribeWith(new AppSubscriber<Integer>(mView) {
                            @Override
                            protected void _onNext(Integer integer) {
                                mView.hideLoadingDialog();
                                mView.noReadCommentsALikeNumSuccess(integer);
                            }

                            @Override
                            protected void _onError(String s) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(s);
                            }
                        })
        );
    }

    /**
     * The map goes to the server unchanged and no dialog is opened first. Success only signals
     * deletePostSuccess, without a payload.
     */
    public void deletePost(Map<String, Object> map) {

        mDisposable.add(
                HttpManager.serviceApi()
                        .deletePost(map, getToken())
                        .compose(RxHelper.<Object>handleResult())
                        .as(mView.<Object>bindAutoDispose())
                        .subscribeWith(new AppSubscriber<Object>(mView) {
                            @Override
                            protected void _onNext(Object o) {
                                mView.hideLoadingDialog();
                                mView.deletePostSuccess();
                            }

                            @Override
                            protected void _onError(String s) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(s);
                            }
                        })
        );
    }

    /**
     * The single DynamicDetailBean the server returns for the post described by the map is passed
     * to the view as is.
     */
    public void getTimeLineDetails(Map<String, Object> map) {
        mDisposable.add(
                HttpManager.serviceApi()
                        .getTimeLineDetails(map, getToken())
                        .compose(RxHelper.<DynamicDetailBean>handleResult())
                        .as(mView.<DynamicDetailBean>bindAutoDispose())
                        .subscribeWith(new AppSubscriber<DynamicDetailBean>(mView) {
                            @Override
                            protected void _onNext(DynamicDetailBean bean) {
                                mView.hideLoadingDialog();
                                mView.getTimeLineDetailsSuccess(bean);
                            }

                            @Override
                            protected void _onError(String s) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(s);
                            }
                        })
        );
    }


    /**
     * Like deletePost, it opens no dialog and reports success without a payload.
     */
    public void deleteComments(Map<String, Object> map ) {
        mDisposable.add(
                HttpManager.serviceApi()
                        .deleteComments(map, getToken())
                        .compose(RxHelper.<Object>handleResult())
                        .as(mView.<Object>bindAutoDispose())
                        .subscribeWith(new AppSubscriber<Object>(mView) {
                            @Override
                            protected void _onNext(Object o) {
                                mView.hideLoadingDialog();
                                mView.deleteCommentsSuccess();
                            }

                            @Override
                            protected void _onError(String s) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(s);
                            }
                        })
        );
    }


    /**
     * The TimelineComment the server returns is dropped; the view is only told that the comment
     * was posted.
     */
    public void commentsPost(Map<String, Object> map) {
        mView.showLoadingDialog();
        mDisposable.add(
                HttpManager.serviceApi()
                        .commentsPost(map, getToken())
                        .compose(RxHelper.<TimelineComment>handleResult())
                        .as(mView.<TimelineComment>bindAutoDispose())
                        .subscribeWith(new AppSubscriber<TimelineComment>(mView) {
                            @Override
                            protected void _onNext(TimelineComment comment) {
                                mView.hideLoadingDialog();
                                mView.commentsPostSuccess();
                            }

                            @Override
                            protected void _onError(String s) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(s);
                            }
                        })
        );
    }

    /**
     * Opens the loading dialog before the request, which the fetch and delete calls above do not.
     */
    public void giveALike(Map<String, Object> map) {
        mView.showLoadingDialog();
        mDisposable.add(
                HttpManager.serviceApi()
                        .giveALike(map, getToken())
                        .compose(RxHelper.<Object>handleResult())
                        .as(mView.<Object>bindAutoDispose())
                        .subscribeWith(new AppSubscriber<Object>(mView) {
                            @Override
                            protected void _onNext(Object o) {
                                mView.hideLoadingDialog();
                                mView.giveALikeSuccess();
                            }

                            @Override
                            protected void _onError(String s) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(s);
                            }
                        })
        );
    }

    // 渐显或渐隐指定的view
    void doAnimation(View bar , boolean isShow ) {
        // One animator runs from 0 to 1, and each frame's value becomes the view's alpha. start
        // plays it forward for a fade-in; reverse plays it from 1 back to 0 for a fade-out, both
        // over DURATION. A new animator is built on every call.
        ValueAnimator anim = ObjectAnimator.ofFloat(0, 1);
        anim.setDuration(DURATION);
        anim.addUpdateListener(animation -> {
            float alpha = (float) (animation.getAnimatedValue());
            bar.setAlpha(alpha);
        });
        if (isShow) {
            anim.start();
        } else {
            anim.reverse();
        }
    }

    public void initCoordinatorLayout(AppBarLayout coordinatorLayout,View titleBar) {
        // The threshold is the status bar height plus 50dp. For example, a 72px status bar plus
        // 50dp at 3x density (150px) gives 222px.
        ABS_OFFSET_MAX_VALUE  = StatusBarUtils.getStatusBarHeight(coordinatorLayout.getContext()) + DensityUtils.dp2px(50);
        coordinatorLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                // AppBarLayout reports zero or negative offsets as it collapses, so the absolute
                // value is the collapsed distance.
                absVerticalOffsetRec = Math.abs(verticalOffset);
                // Shows the bar only when the distance is above the threshold and the bar is
                // hidden; it hides the bar only when the distance is below the threshold and the
                // bar is shown. Each crossing therefore fades once, and an offset exactly equal to
                // the threshold changes nothing.
                if (absVerticalOffsetRec > ABS_OFFSET_MAX_VALUE && !isTitleBarShown) {// 非重复总接口逐渐显示
                    isTitleBarShown = true;
                    doAnimation(titleBar,true);
                } else if (absVerticalOffsetRec < ABS_OFFSET_MAX_VALUE && isTitleBarShown) {// 非重复总接口逐渐消失
                    isTitleBarShown = false;
                    doAnimation(titleBar,false);
                }
        });
    }


    /**
     * Sends maxCircleOfFriendsId as the only parameter and hands the same id back to the view with
     * the list, so the success callback knows which id the result answers.
     */
    public void getNewPost( long maxCircleOfFriendsId) {


        Map<String, Object> map = new MapParamsBuilder()
                .put("maxCircleOfFriendsId",maxCircleOfFriendsId)
                .get();

        mDisposable.add(
                HttpManager.serviceApi()
                        .getNewPost(map, getToken())
                        .compose(RxHelper.<List<DynamicDetailBean>>handleResult())
                        .as(mView.<List<DynamicDetailBean>>bindAutoDispose())
                        .subscribeWith(new AppSubscriber<List<DynamicDetailBean>>(mView) {
                            @Override
                            protected void _onNext(List<DynamicDetailBean> dynamicDetails) {
                                mView.hideLoadingDialog();
                                mView.getNewPostSuccess(dynamicDetails,maxCircleOfFriendsId);
                            }

                            @Override
                            protected void _onError(String s) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(s);
                            }
                        })
        );
    }

    // 是否已点赞
    public boolean isLike(DynamicDetailBean bean) {
        // A null bean, or a null or empty liker list, returns false without reading the login id.
        // Otherwise the loop stops at the first liker whose id equals LoginSp.getUserId(), and
        // false is returned only when no liker matches.
        if (bean != null && bean.getGiveALikeFriends() !=null && bean.getGiveALikeFriends().size() > 0) {
            String myId = LoginSp.getUserId();
            for (UserBean likeFriendBean : bean.getGiveALikeFriends()) {
                if (likeFriendBean.getId().equals(myId)) {
                    return true;
                }
            }
        }
        return false;
    }
}

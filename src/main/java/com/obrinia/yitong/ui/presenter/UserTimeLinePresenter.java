/*
 * Loads a user's profile and that user's page of posts for a UserTimeLineView, and fades a title
 * bar in and out as an AppBarLayout collapses. Network calls go through mDisposable and
 * bindAutoDispose, and each ends by hiding the loading dialog and then either calling a view
 * success method or showing a long toast. getPageMyPost also fills in the year, month and day of
 * each post from its add time before the list reaches the view. The title-bar fields are shared
 * between the listener set up in initCoordinatorLayout and doAnimation.
 */
package com.obrinia.yitong.ui.presenter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.entity.TimeBean;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.http.surpport.PResponse;
import com.obrinia.ui.utils.DensityUtils;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.ui.view.UserTimeLineView;
import com.obrinia.yitong.widget.bean.DynamicBean;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class UserTimeLinePresenter extends BasePresenter<UserTimeLineView> {

    /**
     * Scroll distance in pixels that toggles the title bar. It stays 0 until initCoordinatorLayout
     * computes it.
     */
    int ABS_OFFSET_MAX_VALUE;
    /**
     * Records whether the bar was last faded in, so each crossing of the threshold starts only one
     * animation.
     */
    boolean isTitleBarShown = false;
    int absVerticalOffsetRec;
    long DURATION = 220;

    public UserTimeLinePresenter(UserTimeLineView mView) {
        super(mView);
    }


    /**
     * The view receives the LoginEntity the server returns for the user described by the map. No
     * dialog is opened here, though it is hidden on both outcomes.
     */
    public void getUserDetailsById(Map<String, Object> map) {
        mDisposable.add(
                HttpManager.serviceApi()
                        .getUserDetailsById(map, getToken())
                        .compose(RxHelper.<LoginEntity>handleResult())
                        .as(mView.<LoginEntity>bindAutoDispose())
                        .subscribeWith(new AppSubscriber<LoginEntity>(mView) {
                            @Override
                            protected void _onNext(LoginEntity loginEntity) {
                                mView.hideLoadingDialog();
                                mView.getUserDetailsByIdSuccess(loginEntity);
                            }

                            @Override
                            protected void _onError(String s) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(s);
                            }
                        })
        );
    }


    public void initCoordinatorLayout(AppBarLayout coordinatorLayout, View titleBar) {
        // Uses the same rule as the timeline screen: the threshold is the status bar height plus
        // 50dp. The bar is shown when the absolute offset rises above the threshold while hidden,
        // hidden when it drops below while shown, and left alone when the offset is exactly equal.
        ABS_OFFSET_MAX_VALUE = StatusBarUtils.getStatusBarHeight(coordinatorLayout.getContext()) + DensityUtils.dp2px(50);
        coordinatorLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            absVerticalOffsetRec = Math.abs(verticalOffset);
            if (absVerticalOffsetRec > ABS_OFFSET_MAX_VALUE && !isTitleBarShown) {// 非重复总接口逐渐显示
                isTitleBarShown = true;
                doAnimation(titleBar, true);
            } else if (absVerticalOffsetRec < ABS_OFFSET_MAX_VALUE && isTitleBarShown) {// 非重复总接口逐渐消失
                isTitleBarShown = false;
                doAnimation(titleBar, false);
            }
        });
    }

    // 渐显或渐隐指定的view
    void doAnimation(View bar, boolean isShow) {
        // The animator's value from 0 to 1 becomes the bar's alpha each frame, and reverse runs it
        // from 1 down to 0 for the fade-out, both over DURATION.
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

    public void getPageMyPost(Map<String, Object> map) {
        mDisposable.add(
                HttpManager.serviceApi()
                        .getPageMyPost(map, getToken()).doOnNext(new Consumer<PResponse<List<DynamicBean>>>() {
                            @Override
                            public void accept(PResponse<List<DynamicBean>> listPResponse) throws Exception {
                                // Runs on the raw PResponse before handleResult. Because the beans
                                // are changed in place, the list later given to
                                // getPageMyPostSuccess already carries the split date.
                                // Unsuccessful responses, and null or empty lists, pass through
                                // untouched.
                                if (listPResponse.isSuccess()) {
                                    List<DynamicBean> dynamicBeans = listPResponse.getResultData();
                                    if (dynamicBeans != null && (!dynamicBeans.isEmpty())) {
                                        for (DynamicBean dynamicBean : dynamicBeans) {
                                            // Parses addTime with the pattern yyyy-MM-dd HH:mm:ss
                                            // and copies the resulting year, month and day onto
                                            // the same bean.
                                            TimeBean timeBean = TimeUtils.asTimeBean(dynamicBean.getAddTime(), "yyyy-MM-dd HH:mm:ss");
                                            dynamicBean.setYear(timeBean.getYear());
                                            dynamicBean.setMonth(timeBean.getMonth());
                                            dynamicBean.setDay(timeBean.getDay());
                                        }
                                    }
                                }
                            }
                        }).
                                compose(RxHelper.<List<DynamicBean>>handleResult())
                        .as(mView.<List<DynamicBean>>bindAutoDispose())
                        .subscribeWith(new AppSubscriber<List<DynamicBean>>(mView) {
                            @Override
                            protected void _onNext(List<DynamicBean> list) {
                                // The list arrives here after the doOnNext step above, with the
                                // date fields already filled in.
                                mView.hideLoadingDialog();
                                mView.getPageMyPostSuccess(list);
                            }

                            @Override
                            protected void _onError(String s) {
                                mView.hideLoadingDialog();
                                ToastUtils.showLong(s);
                            }
                        })
        );
    }
}

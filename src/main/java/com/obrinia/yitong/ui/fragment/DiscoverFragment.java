/*
 * Builds the discover tab: a set of entry rows that each open another screen, plus an unread count
 * for comments and likes on the timeline row. The count is requested from
 * DiscoverPresenter.noReadCommentsALikeNum from three places: onResume, a timeline push from the
 * headless SocketFragment, and a TimeLineUnReadRefreshEvent on the EventBus. Each answer arrives
 * in noReadCommentsALikeNumSuccess. That method writes the count into the activity-scoped
 * MainViewModel and into the row's label. Taps are routed through getClickViews and onBindClick.
 * The scan entry asks for the QR permission before opening the scanner.
 */
package com.obrinia.yitong.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.obrinia.base.base.mvp.BaseMvpFragment;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.qr.activity.CaptureActivity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.FragmentDiscoverBinding;
import com.obrinia.yitong.event.TimeLineUnReadRefreshEvent;
import com.obrinia.yitong.shopping.ShoppingActivity;
import com.obrinia.yitong.support.AppSettingUtils;
import com.obrinia.yitong.support.SocketFragment;
import com.obrinia.yitong.ui.activity.ContactActivity;
import com.obrinia.yitong.ui.activity.MessageActivity;
import com.obrinia.yitong.ui.activity.contact.LocalSearchActivity;
import com.obrinia.yitong.ui.activity.timeline.TimeLineActivity;
import com.obrinia.yitong.ui.presenter.DiscoverPresenter;
import com.obrinia.yitong.ui.view.DiscoverView;
import com.obrinia.yitong.viewmodel.MainViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现：entries for the friends' timeline, contacts, messages, scanning, search and the shop. The
 * timeline entry shows how many comments and likes are unread; the same number goes to the
 * discover tab's badge and is asked again on every resume and on every timeline push.
 */
public class DiscoverFragment extends BaseMvpFragment<FragmentDiscoverBinding, DiscoverPresenter>
        implements DiscoverView, SocketFragment.CallBack {

    /**
     * Taken from the activity scope, so the count written here is the same value any other reader
     * of that MainViewModel sees.
     */
    MainViewModel mainViewModel;

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        mainViewModel = getActivityViewModel(MainViewModel.class);
        mBinding.tpTitle.tvTitleName.setText("发现");
        mBinding.tpTitle.evMore.setVisibility(View.GONE);
        // Kept hidden until the first count arrives.
        mBinding.tvUnreadNumber.setVisibility(View.GONE);

        SocketFragment socketFragment = new SocketFragment();
        socketFragment.setCallBack(this);
        // Added by tag with no container, so the socket helper has no view and reports to this
        // fragment only through its callback.
        getChildFragmentManager().beginTransaction().add(socketFragment, "SocketFragment").commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is asked again on every return to this tab, and the reply comes back in
        // noReadCommentsALikeNumSuccess.
        mPresenter.noReadCommentsALikeNum();
    }

    @Override
    public void noReadCommentsALikeNumSuccess(Integer result) {
        // A null result counts as zero, so the label is hidden and the badge shows nothing.
        int count = result == null ? 0 : result;
        // The shared count is set before the binding check, so the badge stays current even when
        // this fragment's view is gone.
        mainViewModel.getDiscoverNuReadNumber().setValue(count);
        // The reply is asynchronous and may land after the view has been destroyed.
        if (mBinding == null) return;
        // For example, 3 shows the label with "3", while 0 hides it even though its text is still
        // set to "0".
        mBinding.tvUnreadNumber.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mBinding.tvUnreadNumber.setText(String.valueOf(count));
    }

    /**
     * Someone liked or commented on a post: the server has the new count.
     */
    @Override
    public void onTimeLineAction() {
        mPresenter.noReadCommentsALikeNum();
    }

    /**
     * Posted when the comment and like notices were read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeLineUnReadRefresh(TimeLineUnReadRefreshEvent event) {
        mPresenter.noReadCommentsALikeNum();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.layTimeLine, mBinding.layContact, mBinding.layMessage, mBinding.layQr,
                mBinding.laySearch, mBinding.layShopping, mBinding.tpTitle.evSearch};
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) return;
        int id = v.getId();
        if (id == R.id.layTimeLine) {
            TimeLineActivity.actionStart(mActivity);
        } else if (id == R.id.layContact) {
            ContactActivity.actionStart(mActivity);
        } else if (id == R.id.layMessage) {
            MessageActivity.actionStart(mActivity);
        } else if (id == R.id.layQr) {
            // The scan result (RequestKeys.QR) goes to the hosting MainActivity.
            addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_QR)
                    .as(bindAutoDispose())
                    .subscribe(isGranted -> {
                        if (isGranted) {
                            // The scanner opens only once the permission is granted.
                            CaptureActivity.actionStartForResult(mActivity);
                        } else {
                            // On denial, AppSettingUtils.attemptOpenAuth is called instead of
                            // starting the scanner.
                            AppSettingUtils.attemptOpenAuth(mActivity);
                        }
                    }));
        } else if (id == R.id.laySearch || id == R.id.evSearch) {
            // Both the list row and the title bar's search icon lead here.
            LocalSearchActivity.actionStart(mActivity);
        } else if (id == R.id.layShopping) {
            ShoppingActivity.actionStart(mActivity);
        }
    }
}

/*
 * Main screen that hosts the bottom navigation bar and helper fragments for navigation, version
 * checks, QR results, expired messages and pulling offline messages. It listens on the shared
 * WebSocket handler, sends a register message when the socket is already connected, and raises the
 * contact badge on friend-request and added-as-contact messages. Three LiveData counters in
 * MainViewModel drive the badges on tabs 0, 1 and 2. It also refreshes the user's details, asks
 * the presenter to check notification permission and handles contact-selection and QR results. A
 * second back press within two seconds finishes every activity.
 */
package com.obrinia.yitong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.app.ActivityManager;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.RequestKeys;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.im.entity.ImBean;
import com.obrinia.im.entity.model.CMD;
import com.obrinia.im.entity.model.MsgSource;
import com.obrinia.yitong.databinding.ActivityMainBinding;
import com.obrinia.yitong.im.ChatActivity;
import com.obrinia.yitong.im.IMMessageResolver;
import com.obrinia.yitong.support.ExpiredMessageFragment;
import com.obrinia.yitong.support.HawkUtils;
import com.obrinia.yitong.support.NavigationFragment;
import com.obrinia.yitong.support.OffLineMessagePullFragment;
import com.obrinia.yitong.support.QrHandleFragment;
import com.obrinia.yitong.support.WebSocketConnectHelper;
import com.obrinia.yitong.ui.activity.contact.SelectContactActivity;
import com.obrinia.yitong.ui.fragment.component.VersionFragment;
import com.obrinia.yitong.ui.presenter.MainPresenter;
import com.obrinia.yitong.ui.view.MainView;
import com.obrinia.yitong.viewmodel.MainViewModel;
import com.obrinia.yitong.widget.bean.SelectContactBean;
import com.google.gson.Gson;
import com.zhangke.websocket.SimpleListener;
import com.zhangke.websocket.WebSocketHandler;

import java.util.List;

public class MainActivity extends BaseMvpActivity<ActivityMainBinding, MainPresenter> implements MainView {

    /**
     * Starts this screen with the slide-from-right transition and no extras.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        AnimatorController.startFromRight(activity);
    }

    /**
     * Set in initView; onNewIntent and onActivityResult use these fields, so they need initView to
     * have run first.
     */
    NavigationFragment mNavigationFragment;
    QrHandleFragment qrHandleFragment;
    MainViewModel mainViewModel;

    @Override
    protected void onResume() {
        super.onResume();
        WebSocketConnectHelper.checkConnect();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView adds this screen's fragments anew, built with their arguments, so the
        // FragmentManager does not re-create the saved ones.
        super.onCreate(null);
    }

    @Override
    protected void initView() {
        initViewModel();
        StatusBarUtils.setLightMode(mActivity);
        mNavigationFragment = new NavigationFragment(mBinding.navigationBar);
        ExpiredMessageFragment expiredMessageFragment = new ExpiredMessageFragment();
        VersionFragment versionFragment = new VersionFragment(true);
        qrHandleFragment = new QrHandleFragment();
        // Every fragment is added by tag with no container view, all in one transaction committed
        // here.
        getSupportFragmentManager().beginTransaction().add(versionFragment, "versionFragment")
                .add(mNavigationFragment, "NavigationFragment")
                .add(qrHandleFragment, "QrHandleFragment")
                .add(expiredMessageFragment, "ExpiredMessageFragment")
                .add(new OffLineMessagePullFragment(), "OffLineMessagePullFragment")
                .commit();

        // The listener is added here and removed in onDestroy; if the socket is not connected yet,
        // initView sends no register message.
        WebSocketHandler.getDefault().addListener(socketListener);
        webSocketRegister();

        mPresenter.notificationPermissionCheck();

        refreshLoginInfo();

        // JPush is started, in debug mode, only when HawkUtils.getShowVersion() returns true.
        if (HawkUtils.getShowVersion()) {
            LL.V("JPush . 初始化++ ");
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
        }
    }

    private void refreshLoginInfo() {
        mPresenter.getUserDetail(LoginSp.getToken());
    }

    private void initViewModel() {
        // The AndroidViewModelFactory built from the application lets MainViewModel be created
        // with it, scoped to this activity.
        mainViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(MainViewModel.class);
        // Badge indexes: 1 is driven by the contact count, 0 by the message count, 2 by the
        // discover count.
        Observer contactObserver = (Observer<Integer>) integer ->
                mBinding.navigationBar.setMsgPointCount(1, integer);
        mainViewModel.getContactNuReadNumber().observe(this, contactObserver);
        Observer messageObserver = (Observer<Integer>) integer ->
                mBinding.navigationBar.setMsgPointCount(0, integer);
        mainViewModel.getMessageNuReadNumber().observe(this, messageObserver);
        Observer discoverObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only this observer turns a null count into 0; the other two pass the value on as
                // it is.
                mBinding.navigationBar.setMsgPointCount(2, integer == null ? 0 : integer);
            }
        };
        mainViewModel.getDiscoverNuReadNumber().observe(this, discoverObserver);
    }

    /**
     * 注册socket
     */
    private void webSocketRegister() {
        if (WebSocketHandler.getDefault().isConnect()) {
            String registerCmd = IMMessageResolver.createWebReqMsgForRegister();
            LL.V("Socket登录：" + registerCmd);
            WebSocketHandler.getDefault().send(registerCmd);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this activity always switches back to the first tab.
        mNavigationFragment.selectTab(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops socket messages from updating this activity's view model
        // after it is destroyed.
        WebSocketHandler.getDefault().removeListener(socketListener);
    }

    /**
     * Time in ms of the last back press that was not followed by a second one; it is 0 until the
     * first press.
     */
    private long backClickTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home is handled by starting the home screen in a new task and consuming the event.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            long timeMillis = System.currentTimeMillis();
            // backClickTime starts at 0, so the first press always shows the toast; a second press
            // within 2000 ms finishes every activity through ActivityManager.
            if (timeMillis - backClickTime <= 2000) {
                ActivityManager.instance().finishAllActivity();
            } else {
                backClickTime = timeMillis;
                ToastUtils.showShort(R.string.press_exit_again);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for both request codes.
        if (resultCode != RESULT_OK) return;
        if (requestCode == RequestKeys.SELECT_CONTACT) {
            SelectContactBean selectContactBean = SelectContactActivity.analysisResult(data, new Gson());
            // A null result or an empty selection creates no group.
            if (selectContactBean == null || selectContactBean.getSelectedList().isEmpty()) return;
            List<ContactModel> selectedList = selectContactBean.getSelectedList();
            // createGroup
            mPresenter.createGroup(selectedList);
        }
        if (requestCode == RequestKeys.QR) {
            // QR scan result
            qrHandleFragment.handleQrActivityResult(data);
        }
    }

    @Override
    public void createGroupSuccess(GroupModel data) {
        // Opens the new group's chat with the title "群聊" and the GROUP source name.
        ChatActivity.actionStart(mActivity, data.getId(), "群聊", MsgSource.GROUP.name());
    }

    /**
     * Registered with WebSocketHandler in initView and removed in onDestroy.
     */
    SimpleListener socketListener = new SimpleListener() {
        @Override
        public <T> void onMessage(String message, T data) {
            // Only ImBean payloads change a counter; any other data is ignored.
            if (data == null) return;
            if (data instanceof ImBean) {
                ImBean imBean = (ImBean) data;
                // Each of these two commands adds one to the contact badge counter, with a missing
                // value counted as 0; for example, 2 becomes 3.
                if (imBean.getCmd() == CMD.APPLYING_TO_ADD_FRIEND_NOTIFY) {
                    // Returns when a message arrives before initViewModel has set mainViewModel.
                    if (mainViewModel == null) return;
                    Integer contactNuRead = mainViewModel.getContactNuReadNumber().getValue();
                    if (contactNuRead == null) contactNuRead = 0;
                    mainViewModel.getContactNuReadNumber().setValue(contactNuRead + 1);
                }
                if (((ImBean) data).getCmd() == CMD.BE_ADD_CONTACT) {
                    if (mainViewModel == null) return;
                    Integer contactNuRead = mainViewModel.getContactNuReadNumber().getValue();
                    if (contactNuRead == null) contactNuRead = 0;
                    mainViewModel.getContactNuReadNumber().setValue(contactNuRead + 1);
                }
            }
        }
    };
}

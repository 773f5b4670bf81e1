/*
 * Runs the settings screen: a version check through a view-less VersionFragment, a hidden long
 * press that switches the stored app view mode and restarts, and a notification-status line
 * refreshed in onResume. Its rows open payment password, address and system notification settings.
 * Logout and account deletion both need a confirming dialog, and a successful deletion ends in the
 * same doLogout path.
 */
package com.obrinia.yitong.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.app.ActivityManager;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.im.ChatSessionManager;
import com.obrinia.ui.dialog.ios.BottomListDialog;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.obrinia.yitong.LaunchActivity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.databinding.ActivitySettingBinding;
import com.obrinia.yitong.im.IMMessageResolver;
import com.obrinia.yitong.support.HawkUtils;
import com.obrinia.yitong.support.SystemSetting;
import com.obrinia.yitong.support.address.AddressActivity;
import com.obrinia.yitong.ui.activity.account.LoginPrepareActivity;
import com.obrinia.yitong.ui.activity.chat.money.PaymentPwdSetActivity;
import com.obrinia.yitong.ui.activity.contact.ContactManager;
import com.obrinia.yitong.ui.fragment.component.VersionFragment;
import com.obrinia.yitong.widget.dialog.UnsubscribeDialog;
import com.zhangke.websocket.WebSocketHandler;

/*
    个人中心-设置:
        1) 退出登录
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    /**
     * Set by the touch listener on tvVersionPin: the time of ACTION_DOWN and the time of the
     * latest MOVE or UP, in milliseconds.
     */
    long downTime;
    long currentTime;
    VersionFragment versionFragment;
    /**
     * Never reset once true, so the view picker opens at most once per activity instance. Without
     * it, every ACTION_MOVE after five seconds would open another dialog.
     */
    boolean isLongClickAction = false;

    /**
     * Index 0 stores false, 1 stores true and 2 stores null through
     * HawkUtils.setLocalProductVersion.
     */
    String[] dialogItems = new String[]{"商城视图","聊天视图","跟随系统"};

    public static void actionStart(Activity activity){
        activity.startActivity(new Intent(activity,SettingActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void initView() {
        setActivityTitle("设置中心");
        versionFragment = new VersionFragment(false);
        // The fragment is added before checkThenShowVersionInfo is called on it.
        getSupportFragmentManager().beginTransaction().add(versionFragment,"VersionFragment").commit();

        //版本检查后，会通过fragment把版本相关提示显示到tvVersion
        versionFragment.checkThenShowVersionInfo(mBinding.tvVersion);
        //短按检查版本，按住超过5秒弹出视图切换选项
        mBinding.tvVersionPin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press under 600 ms counts as a tap, and one over 5000 ms opens the picker
                // either while moving or on release. For example, releasing at 2000 ms does
                // nothing. Returning true claims the whole gesture, so MOVE and UP events keep
                // arriving.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        currentTime = System.currentTimeMillis();
                        if(currentTime - downTime > 5000){
                            onVersionLongClick();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        currentTime = System.currentTimeMillis();
                        if (currentTime - downTime < 600) { //短按
                            onVersionClick();
                        }
                        if(currentTime - downTime > 5000){
                            onVersionLongClick();
                        }
                        break;
                }
                return true;
            }
        });
    }

    private void onVersionClick(){
        // The same manual check is also reached by tapping layVersion.
        versionFragment.check("当前已是最新版本!");
    }

    private void onVersionLongClick() {
        if(isLongClickAction){
            return;
        }
        isLongClickAction = true;
        BottomListDialog dialog = new BottomListDialog(mActivity, dialogItems);
        dialog.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer which) {
                if(which == 0){ //商城
                    HawkUtils.setLocalProductVersion(false);
                }
                if(which == 1){ //聊天
                    HawkUtils.setLocalProductVersion(true);
                }
                if(which == 2){ //跟随系统
                    HawkUtils.setLocalProductVersion(null);
                }
                // After the choice is stored, every activity is closed and LaunchActivity is
                // opened, so the app starts again from its entry screen.
                ActivityManager.instance().finishAllActivity();
                //然后重启到启动页
                Intent intent =  new Intent(mActivity, LaunchActivity.class);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume so the line updates after the user comes back from system
        // notification settings.
        boolean ntfAble = NotificationUtils.areNotificationsEnabled();
        mBinding.tvNtfTip.setText(ntfAble ? "可设置消息通知顶部悬浮,锁屏显示等" : "已关闭");
    }

    @Override
    protected void setStatusBarAboveM(View statusBar) {
        super.setStatusBarAboveM(statusBar);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.btnLogout,
                mBinding.laySetPaymentPwd,
                mBinding.laySetAddress,
                mBinding.layVersion,
                mBinding.layNtfSetting,
                mBinding.layDestroyAccount
        };
    }

    @Override
    protected void onBindClick(View view) {
        if(!clickable()){
            return;
        }

        switch (view.getId()){
            case R.id.laySetPaymentPwd:
                PaymentPwdSetActivity.actionStart(mActivity);
                break;
            case R.id.laySetAddress:
                AddressActivity.actionStart(mActivity);
                break;
            case R.id.layVersion:
                onVersionClick();
                break;
            case R.id.layNtfSetting: //消息通知设置
                // The result shows on return through onResume.
                SystemSetting.openPermissionSetting(mActivity);
                break;
            case R.id.layDestroyAccount: //账号注销
                UnsubscribeDialog dialog =  new UnsubscribeDialog(mActivity);
                dialog.subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        // Only the value 1 (the confirm choice) goes on to the deletion request.
                        if(integer == 1){
                            destroyAccount();
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.btnLogout: //点击退出登录
            {
                TextTipDialog dialog1 = new TextTipDialog(mActivity,"是否确定退出当前账号?","提示","取消","退出");
                dialog1.subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        if(integer == 1){ //确定按钮
                            doLogout();
                        }
                    }
                });
                dialog1.show();
            }
            break;
        }
    }

    /**
     * The logout message and the user id are read first, before forLogout and setLogin(false) run.
     * The login screen starts before all activities are finished, and the socket message is sent
     * last.
     */
    private void doLogout() {
        String msg = IMMessageResolver.createWebReqMsgForLogout();
        ContactManager.remove(LoginSp.getUserId());// 这里要进行的是把当前登录用户信息作为联系人必须移除掉
        LoginSp.forLogout(); //注销登录
        //清空会话管理
        ChatSessionManager.clear();
        LoginSp.setLogin(false);
        LoginPrepareActivity.actionStart(mActivity, "", "", false);
        ActivityManager.instance().finishAllActivity();
        WebSocketHandler.getDefault().send(msg); //向后台发送退出
    }

    public void destroyAccount(){
        // The loading dialog is hidden in both outcomes. On success the user is logged out locally
        // through doLogout; on error the server message is shown and the screen stays.
        showLoadingDialog();
        addDisposable(HttpManager.serviceApi().destroyAccount(LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(this) {
                    @Override
                    protected void _onNext(Object o) {
                        hideLoadingDialog();
                        ToastUtils.showShort("账号已注销");
                        doLogout();
                    }

                    @Override
                    protected void _onError(String message) {
                        hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }
}

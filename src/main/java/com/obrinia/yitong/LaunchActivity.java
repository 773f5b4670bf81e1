/*
 * Splash screen that waits for four launch flags and then opens either MainActivity or
 * LoginPrepareActivity. Each completion path sets its own flag and calls attemptSkip, which
 * navigates only when the minimum-time, auto-login, permission and version flags are all true.
 * Auto-login finishes at once when no token is stored. Otherwise it waits for refreshTokenSuccess
 * or reqLoginFailed. System parameters are requested and chat sessions cleared on every launch,
 * whichever branch runs.
 */
package com.obrinia.yitong;

import android.text.TextUtils;

import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.im.ChatSessionManager;
import com.obrinia.yitong.databinding.ActivityLaunchBinding;
import com.obrinia.yitong.ui.activity.account.LoginPrepareActivity;
import com.obrinia.yitong.ui.fragment.component.VersionFragment;
import com.obrinia.yitong.ui.presenter.LaunchPresenter;
import com.obrinia.yitong.ui.view.LaunchView;

public class LaunchActivity extends BaseMvpActivity<ActivityLaunchBinding, LaunchPresenter>
        implements LaunchView {

    boolean isMinTimerTo = false;// 最小启动时常达成
    boolean isAutoLoginTo = false;//  自动登录项完结
    /**
     * The permission and version flags start true, so startLaunchTransaction never starts those
     * checks; only the timer and auto-login hold back the exit.
     */
    boolean isPermissionTo = true;// 权限项
    boolean isVersionTo = true;//  版本更新项
    /**
     * Minimum splash time in milliseconds, passed to Thread.sleep.
     */
    final static int SPLASH_TIME = 200;
    /**
     * Picks the destination in attemptSkip: true opens MainActivity, false opens
     * LoginPrepareActivity.
     */
    private boolean isLoginSuccessRec = false;

    @Override
    protected void initView() {
        // Both branches run the same launch steps; the first launch also clears the first-launch
        // flag, so later launches take the else branch.
        if (LoginSp.isFirstLaunch()) {
            handleFirstLaunch();
        } else {
            startLaunchTransaction();
        }
        systemParamsHttp();
    }

    private void systemParamsHttp() {
        mPresenter.getSystemParam();
        ChatSessionManager.clear();
    }

    private void attemptSkip() {
        // The call that sets the last missing flag does the navigation; calls made before that do
        // nothing.
        if (isMinTimerTo && isAutoLoginTo && isPermissionTo && isVersionTo) {
            if (isLoginSuccessRec)
                MainActivity.actionStart(mActivity);
            else
                LoginPrepareActivity.actionStart(mActivity,"","",true);
            finish();
        }
    }

    private void handleFirstLaunch() {
        LoginSp.setFirstLaunch(false);
        startLaunchTransaction();
    }

    private void startPermissionCheck() {
        isPermissionTo = true;
    }

    private void startAutoLogin() {
        String token = LoginSp.getToken();
        // With no stored token, no refresh request is sent: the login step ends at once as not
        // logged in, and navigation waits only for the timer.
        if (TextUtils.isEmpty(token)) {
            isAutoLoginTo = true;
            isLoginSuccessRec = false;
            attemptSkip();
        } else {
            // Until a LaunchView callback below sets isAutoLoginTo, attemptSkip cannot navigate.
            mPresenter.refreshToken(
                    new MapParamsBuilder().put("platform", 1)
                            .putStringNoEmpty("equipment", "equipment").get(), token);
        }
    }

    private void startLaunchTransaction() {
        // Each step starts only while its flag is still false.
        if (!isMinTimerTo) {
            startTimer();
        }
        if (!isAutoLoginTo) {
            startAutoLogin();
        }
        if (!isPermissionTo) {
            startPermissionCheck();
        }
        if (!isVersionTo) {
            startVersionCheck();
        }
    }

    private void startVersionCheck() {
        VersionFragment versionFragment = new VersionFragment(true);
        getSupportFragmentManager().beginTransaction().add(versionFragment, "versionFragment").commit();
    }

    private void startTimer() {
        // Sleeping on a separate thread keeps the main thread free during the minimum splash time.
        new Thread(() -> {
            try {
                Thread.sleep(SPLASH_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The flags are read and set on the main thread only, as the login results arrive.
            runOnUiThread(this::timerTo);
        }).start();
    }

    private void timerTo() {
        isMinTimerTo = true;
        attemptSkip();
    }

    @Override
    public void reqLoginFailed() {
        isAutoLoginTo = true;
        isLoginSuccessRec = false;
        attemptSkip();
    }

    @Override
    public void refreshTokenSuccess(Object data) {
        // Records the logged-in state in LoginSp before the flags trigger navigation to
        // MainActivity.
        LoginSp.setLogin(true);
        isAutoLoginTo = true;
        isLoginSuccessRec = true;
        attemptSkip();
    }

}

/*
 * SMS-code login for a phone number handed in as one string with a hyphen. The user requests a
 * code, which starts a 60-step countdown on the send button, and then submits the code. A
 * successful login fetches the user's details, and MainActivity opens once they arrive.
 * getMyAllContactsSuccess is a separate path: it stores fetched contacts locally under the current
 * user id and then opens MainActivity. Network availability is checked once, when the view is
 * built, and a toast reports it.
 */
package com.obrinia.yitong;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.CountDownUtils;
import com.obrinia.base.utils.EditCheckHelper;
import com.obrinia.base.utils.FirstChatUtils;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.yitong.dao.ContactModelDB;
import com.obrinia.yitong.databinding.ActivityLoginBinding;
import com.obrinia.yitong.ui.activity.contact.ContactManager;
import com.obrinia.yitong.ui.presenter.LoginPresenter;
import com.obrinia.yitong.ui.view.LoginView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 短信验证码登陆
 */
public class LoginActivity extends BaseMvpActivity<ActivityLoginBinding, LoginPresenter> implements LoginView {

    /**
     * Phone string from the extra "STR"; initView and both requests read it, and initView needs a
     * hyphen in it.
     */
    String countryTel;

    /**
     * Starts this screen with the phone string under the key "STR" and plays the slide-from-right
     * transition.
     */
    public static void actionStart(Activity activity, String countryTelStr) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("STR", countryTelStr);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }
    
    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        countryTel = getIntent().getStringExtra("STR");
        // Returns true when the extra is empty or has no hyphen; initView reads both halves of the
        // split, so it depends on that hyphen.
        return TextUtils.isEmpty(countryTel) || !countryTel.contains("-");
    }

    @Override
    protected void initView() {
        initEditText();
        // "+1-5550100" splits into "+1" and "5550100" and is shown as "+15550100"; any parts after
        // the second hyphen are not shown.
        String[] split = countryTel.split("-");
        String tel = split[0] + split[1];
        mBinding.tvTel.setText(tel);
        checkNetwork();
    }

    private void checkNetwork() {
        // The availability check runs on the io scheduler and its result is handled on the main
        // thread, where a toast warns when the network is unavailable; the disposable goes to
        // addDisposable.
        Disposable disposable = Flowable.just(1).map(integer -> NetworkUtils.isAvailable()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> ToastUtils.showShort("数据出了点错误"))
                .as(bindAutoDispose())
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        ToastUtils.showShort("网络连接异常，请检查网络设置");
                    }
                });
        addDisposable(disposable);
    }

    private void initEditText() {
        mBinding.etCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Enables the login button only while the code field has text.
                mBinding.btnLogin.setEnabled(!TextUtils.isEmpty(s));
            }
        });
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnLogin, mBinding.btnSendCode};
    }

    @Override
    protected void onBindClick(View v) {
        // When clickable() returns false, neither button acts.
        if (!clickable()) return;
        switch (v.getId()) {
            case R.id.btnLogin:
                attemptLogin();
                break;
            case R.id.btnSendCode:
                attemptSendCode();
                break;
        }
    }

    private void attemptLogin() {
        // Strips one leading plus sign: "+1-5550100" becomes "1-5550100", and the hyphen stays in
        // the number that is sent.
        String phoneNumber = countryTel.startsWith("+") ? countryTel.substring(1) : countryTel;
        String smsCode = mBinding.etCode.getText().toString();
        // When checkEmpty returns false, the attempt ends before any request is made.
        if (!EditCheckHelper.checkEmpty(smsCode, getString(R.string.pls_enter_code))) return;
        // corporationId 2 and platform 1 are fixed values sent with every login; LaunchActivity's
        // token refresh sends the same platform value.
        Map<String, Object> params = new MapParamsBuilder()
                .put("phoneNumber", phoneNumber)
                .put("captcha", smsCode)
                .put("corporationId", 2)
                .put("platform", 1)
                .putStringNoEmpty("equipment", "equipment")
                .get();
        mPresenter.reqSmsLogin(params);
    }

    void attemptSendCode() {
        String phoneNumber = countryTel.startsWith("+") ? countryTel.substring(1) : countryTel;
        Map<String, Object> params = new MapParamsBuilder()
                .put("corporationId", 2)
                .put("phoneNumber", phoneNumber)
                .put("scene", 1)
                .get();
        mPresenter.sendSmsCodeNoToken(params);
    }

    @Override
    public void sendSmsCodeNoTokenSuccess(String data) {
        // Runs a 60-step countdown on the send button with the given label text and registers its
        // disposable through addDisposable.
        Disposable disposable = CountDownUtils.countDown(60
                , "获取验证码", mBinding.btnSendCode);
        addDisposable(disposable);
    }

    @Override
    public void reqSmsLoginSuccess(String token) {
        ToastUtils.showShort("登录成功");
        // The login token is used at once to fetch the user's details; navigation waits for
        // getUserDetailSuccess.
        mPresenter.getUserDetail(token);
    }

    @Override
    public void getUserDetailSuccess(LoginEntity loginEntity) {
        LoginSp.setLogin(true);
        // loadLocalData only hides the loading dialog and opens MainActivity.
        loadLocalData();
    }

    @Override
    public void getMyAllContactsSuccess(List<ContactModel> data) {
        // On the io scheduler, tags each contact with the current user id and the first letter of
        // its nickname, then replaces that user's stored contacts and calls
        // ContactManager.addInitContact; MainActivity opens on the main thread once this is done.
        Flowable.just(data).map(contactModels -> {
            String userId = LoginSp.getUserId();
            for (ContactModel contactModel : contactModels) {
                contactModel.setBindId(userId);
                contactModel.setFirstLetter(FirstChatUtils.first(contactModel.getNickName()));
            }
            // The delete runs before the insert, so the user's stored rows are replaced by the
            // fetched list instead of being added to.
            ContactModelDB.deleteAllByBindId(userId);
            ContactModelDB.insertTx(contactModels);
            ContactManager.addInitContact(LoginSp.getUserId());
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(bindAutoDispose())
                .subscribe(aBoolean -> MainActivity.actionStart(mActivity));
    }

    /**
     * 直接跳转主页面
     */
    private void loadLocalData() {
        hideLoadingDialog();
        MainActivity.actionStart(mActivity);
    }


}

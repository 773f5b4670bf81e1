/*
 * Lets the logged-in user set a payment password, confirmed by an SMS code. The submit button is
 * enabled only while all three fields hold text, and this is rechecked after every edit. The
 * send-code button asks the presenter for a code for the stored phone number; on success a
 * 60-second countdown runs on that button. Submitting validates the fields in order, shows a
 * loading dialog and sends the code, password and phone number. On success the screen closes with
 * a right-slide exit.
 */
package com.obrinia.yitong.ui.activity.chat.money;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.CountDownUtils;
import com.obrinia.base.utils.EditCheckFormat;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityPaymentPwdSetBinding;
import com.obrinia.yitong.ui.presenter.PaymentPwdSetPresenter;
import com.obrinia.yitong.ui.view.PaymentPwdSetView;

/**
 * 支付密码设置
 */
public class PaymentPwdSetActivity extends BaseMvpActivity<ActivityPaymentPwdSetBinding, PaymentPwdSetPresenter> implements PaymentPwdSetView {


    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, PaymentPwdSetActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void initView() {
        setActivityTitle("支付密码");
        initEditView();
        // Runs once at start so the button begins disabled while the fields are empty, before any
        // text watcher has fired.
        checkLegal();
    }

    private void initEditView() {
        mBinding.etCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                checkLegal();
            }
        });

        mBinding.etPwd.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                checkLegal();
            }
        });

        mBinding.etConfirmPwd.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                checkLegal();
            }
        });
    }

    /**
     * Checks only that the fields are non-empty. Length and matching are checked in attemptSubmit,
     * so "123" and "456" enable the button but are rejected on tap.
     */
    private void checkLegal() {
        String confirmPassword = EditCheckFormat.asString(mBinding.etConfirmPwd);
        String password = EditCheckFormat.asString(mBinding.etPwd);
        String code = EditCheckFormat.asString(mBinding.etCode);
        mBinding.btnAction.setEnabled(!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword) && !TextUtils.isEmpty(code));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnSendCode, mBinding.btnAction};
    }

    @Override
    protected void onBindClick(View v) {
        // Taps are ignored whenever clickable() returns false.
        if (!clickable()) return;
        switch (v.getId()) {
            case R.id.btnSendCode:
                attemptSendCode();
                break;

            case R.id.btnAction:
                attemptSubmit();
                break;
        }
    }

    private void attemptSendCode() {
        // The phone number comes from the saved login entity, not from user input. An empty value
        // stops the request with a toast.
        String tel = LoginSp.getLoginEntity().getCellphone();
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showShort("手机号没有获取到");
            return;
        }

        mPresenter.sendSmsCodeNoToken(new MapParamsBuilder()
                .put("corporationId", 2)
                .put("phoneNumber", tel)
                .put("scene", 2)
                .get());
    }

    private void attemptSubmit() {
        String password = EditCheckFormat.asString(mBinding.etPwd);
        String confirmPassword = EditCheckFormat.asString(mBinding.etConfirmPwd);
        String code = EditCheckFormat.asString(mBinding.etCode);

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入支付密码");
            return;
        }
        // The password must be exactly six characters, so both "12345" and "1234567" are rejected.
        if (password.length() != 6) {
            ToastUtils.showShort("请输入6位支付密码");
            return;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showShort("请确认支付密码");
            return;
        }
        // Checks run top to bottom and the first failing one shows its toast and returns, so each
        // tap shows at most one message.
        if (!password.equals(confirmPassword)) {
            ToastUtils.showShort("两次密码不一致，请确认");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }

        // Uses the same stored phone number that the code was sent to.
        String tel = LoginSp.getLoginEntity().getCellphone();
        showLoadingDialog();
        mPresenter.updatePayPassword(new MapParamsBuilder()
                .put("code", code)
                .put("payPassword", password)
                .put("tel", tel)
                .get());
    }

    @Override
    public void sendSmsCodeNoTokenSuccess(String result) {
        // The countdown is registered through addDisposable, which ties it to this screen's set of
        // disposables. The button is labelled with the countdown helper's text argument.
        addDisposable(CountDownUtils.countDown(60, "获取验证码", mBinding.btnSendCode));
    }

    @Override
    public void updatePayPasswordSuccess() {
        ToastUtils.showShort("设置成功");
        finish();
        overridePendingTransitionFinishToRight();
    }
}

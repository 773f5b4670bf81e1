/*
 * Lets the user request a withdrawal of part of the wallet balance. On each resume it reloads two
 * facts from the server: whether a payment password exists, and the current balance. The balance
 * sets the limit against which typed amounts are checked, with the result shown through a warning
 * label. Submit refuses amounts over the limit or not above zero, then either opens the password
 * screen for a result or offers to go and set a password. The password returned in
 * onActivityResult is sent with the amount to the withdrawal endpoint, and success closes the
 * screen.
 */
package com.obrinia.yitong.ui.activity.mine.purse;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.DecimalInputFilter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.EditCheckFormat;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.obrinia.yitong.R;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.databinding.ActivityWithdrawBinding;
import com.obrinia.yitong.ui.activity.chat.money.PaymentPwdSetActivity;
import com.solnelor.payment.activity.PaymentPasswordActivity;

import java.math.BigDecimal;
import java.util.Map;

public class WithDrawActivity extends BaseActivity<ActivityWithdrawBinding> {
    /**
     * Balance as a float for comparison; it is 0 until getMyBalance succeeds.
     */
    float totalMoney;
    /**
     * Balance text as returned by the server. It is shown in the label and copied into the field
     * by the all button.
     */
    String total;

    /**
     * Stays false until the check in isSetPayPwd returns 1. Any other reply, including null,
     * counts as not set.
     */
    boolean isSetPayPwd = false;

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, WithDrawActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void initView() {
        setActivityTitle("提现");
        mBinding.tvName.setText(String.format("可提现金额:%s",total));
        mBinding.etBalance.setFilters(new InputFilter[]{new DecimalInputFilter.Builder().setDecimalCount(2).build()});
        // Rechecks the limit on every edit, so the warning's visibility follows the field.
        mBinding.etBalance.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable s) {
                checkOverBalance();
            }
        });
    }

    private void checkOverBalance() {
        String content = mBinding.etBalance.getText().toString();
        // With totalMoney 100, an input of 150.5 shows the warning. Empty input counts as 0 and
        // hides it.
        float money = !TextUtils.isEmpty(content) ?Float.parseFloat(content):0f;
        mBinding.tvWarning.setVisibility(money>totalMoney?View.VISIBLE:View.INVISIBLE);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnSubmit, mBinding.btnRecord, mBinding.tvAll};
    }

    @Override
    protected void onBindClick(View view) {
        if (!clickable()) return;
        int id = view.getId();
        if (id == R.id.btnSubmit) {
            attemptSubmit();
        } else if (id == R.id.tvAll) {
            // Fills the field with the full balance; the text watcher then runs the limit check
            // again.
            mBinding.etBalance.setText(total);
        } else if (id == R.id.btnRecord) {
            RecordActivity.actionStart(mActivity);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume, so returning from the password-setup screen refreshes
        // isSetPayPwd before the next submit.
        isSetPayPwd();
        getMyBalance();
    }

    public void isSetPayPwd() {
        addDisposable(HttpManager.accountApi().isSetPayPwd(LoginSp.getToken()).compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<Integer>(this) {
                    @Override
                    protected void _onNext(Integer result) {
                        hideLoadingDialog();
                        // Only an exact 1 means a password is set.
                        isSetPayPwd = result != null && result == 1;
                    }

                    @Override
                    protected void _onError(String message) {
                        hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    private void attemptSubmit() {
        // The over-balance check relies on the warning's visibility. That is set at each text
        // change and again whenever the balance loads.
        if (mBinding.tvWarning.getVisibility() == View.VISIBLE) {
            ToastUtils.showLong("输入金额超过可提现余额");
            return;
        }
        float money = EditCheckFormat.asFloat(mBinding.etBalance);
        if (money <= 0) {
            ToastUtils.showLong("请输入提现金额");
            return;
        }
        // Request code 100 ties the password result back to onActivityResult. The amount shown on
        // that screen is the parsed float.
        if (isSetPayPwd) {
            PaymentPasswordActivity.actionStartForResult(mActivity, String.valueOf(money), "余额提现", 100);
        } else {
            TextTipDialog textTipDialog = new TextTipDialog(mActivity, "您还未设置支付密码,请前往设置", "", "取消", "前往设置");
            textTipDialog.subscribe(which -> {
                // 1 = confirm button
                if (which == 1){
                    PaymentPwdSetActivity.actionStart(mActivity);
                }
            });
            textTipDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed password entry does nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 100) {
            String payPwd = data.getStringExtra("payment_password");
            if (!TextUtils.isEmpty(payPwd)) {
                // The amount is read from the field again at this point, not taken from the value
                // shown on the password screen.
                float money = EditCheckFormat.asFloat(mBinding.etBalance);
                if (money <= 0) {
                    ToastUtils.showLong("请输入提现金额");
                    return;
                }
                // Sends the amount as a float and the password under payPassword.
                applyWithd(new MapParamsBuilder().put("withdMoney", money).put("payPassword", payPwd).get());
            }
        }
    }
    void withdrawalToBalanceSuccess(){
        ToastUtils.showShort("提现申请已提交");
        finish();
        // Applies the closing animation after finish, so the screen leaves toward the right.
        overridePendingTransitionFinishToRight();
    }

    public void applyWithd(Map<String,Object> params) {
        addDisposable(HttpManager.accountApi().applyWithd(params, LoginSp.getToken()).compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(this){
                    @Override
                    protected void _onNext(Object result) {
                        hideLoadingDialog();
                        withdrawalToBalanceSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }

    public void getMyBalance(){
        addDisposable(HttpManager.serviceApi().getMyBalance(LoginSp.getToken()).compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<BigDecimal>(this){
                    @Override
                    protected void _onNext(BigDecimal balance) {
                        hideLoadingDialog();
                        // For a balance of 88.50, total becomes "88.50" and totalMoney becomes
                        // 88.5.
                        total = balance.toString();
                        if (TextUtils.isEmpty(total)){
                            totalMoney = 0f;
                        }else{
                            totalMoney = Float.parseFloat(total);
                        }
                        mBinding.tvName.setText(String.format("可提现金额:%s",total));
                        // Checks the current input against the freshly loaded limit, since it may
                        // have been typed before the balance arrived.
                        checkOverBalance();
                    }

                    @Override
                    protected void _onError(String message) {
                        hideLoadingDialog();
                        ToastUtils.showLong(message);
                    }
                }));
    }
}

/*
 * Shows the order passed in the launching intent, lets the user pick exactly one of three payment
 * methods, and submits that choice through the presenter. For Ali and WeChat, the presenter's
 * success callback hands a session to PayController, and the result comes back through
 * onPayCallBack. For balance payment, a password screen is opened for request code 100 first, and
 * the payment is sent from onActivityResult. The password-set flag is queried again on every
 * onResume. Any success sets RESULT_OK and finishes, so the caller of actionStartForResult gets
 * the outcome.
 */
package com.obrinia.yitong.shopping;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityPayBinding;
import com.obrinia.yitong.pay.PayController;
import com.obrinia.yitong.pay.PayResultCode;
import com.obrinia.yitong.pay.PayWay;
import com.obrinia.yitong.pay.ali.AliSession;
import com.obrinia.yitong.pay.wx.WxPaySession;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;
import com.obrinia.yitong.shopping.part.PayPresenter;
import com.obrinia.yitong.shopping.part.PayView;
import com.obrinia.yitong.ui.activity.chat.money.PaymentPwdSetActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnelor.payment.activity.PaymentPasswordActivity;

public class PayActivity extends BaseMvpActivity<ActivityPayBinding, PayPresenter> implements PayView, PayController.PayCallBack {

    /**
     * Decoded in beforeSetContentView, which runs before initView reads the amount and every
     * submit path reads the transaction id.
     */
    ShoppingOrderEntity shoppingOrderEntity;
    int payWay = 1;//1支付宝；2微信；3余额
    /**
     * Stays false until the presenter answers in isSetPayPwd(Integer); attemptSubmit uses it to
     * pick between the password screen and the setup prompt.
     */
    boolean isSetPayPwd = false;
    /**
     * Created in initView with this activity as its PayCallBack and released in onDestroy.
     */
    PayController mPayController;

    public static void actionStartForResult(Activity activity, ShoppingOrderEntity shoppingOrderEntity, int requestCode) {
        Intent intent = new Intent(activity, PayActivity.class);
        // The order travels as JSON under the key "STR", which is the key beforeSetContentView
        // reads back.
        intent.putExtra("STR", new Gson().toJson(shoppingOrderEntity));
        activity.startActivityForResult(intent, requestCode);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected boolean beforeSetContentView() {
        String json = getIntent().getStringExtra("STR");
        shoppingOrderEntity = new Gson().fromJson(json, new TypeToken<ShoppingOrderEntity>() {
        }.getType());
        return super.beforeSetContentView();
    }

    @Override
    protected void initView() {
        // Passing this registers the activity for onPayCallBack, which receives the SDK outcome
        // for Ali and WeChat payments.
        mPayController = new PayController(this);
        mBinding.tvMoney.setText(String.format("￥%s", shoppingOrderEntity.getPayMoney()));
        setActivityTitle("立即支付");
        // Runs before initCheckBox attaches the listeners, so the starting state (payWay 1, Ali
        // checked) is applied without firing them.
        refreshPayWay();
        initCheckBox();
    }

    private void initCheckBox() {

        // Each listener acts only when its box becomes checked. For example, tapping WeChat sets
        // payWay to 2, and refreshPayWay unchecks Ali and balance. Their listeners then fire with
        // isChecked false and are ignored, so the calls do not loop.
        mBinding.checkboxAli.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                payWay = 1;
                refreshPayWay();
            }
        });
        mBinding.checkboxWx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                payWay = 2;
                refreshPayWay();
            }
        });
        mBinding.checkboxYe.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                payWay = 3;
                refreshPayWay();
            }
        });
    }

    private void refreshPayWay() {
        mBinding.checkboxAli.setChecked(payWay == 1);
        mBinding.checkboxWx.setChecked(payWay == 2);
        mBinding.checkboxYe.setChecked(payWay == 3);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Asked on each resume, so coming back from the password setup screen refreshes
        // isSetPayPwd before the next submit.
        mPresenter.isSetPayPwd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPayController.release();
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnSubmit};
    }

    @Override
    protected void onBindClick(View view) {
        if (!clickable()) return;
        if (view.getId() == R.id.btnSubmit) {
            attemptSubmit();
        }
    }

    private void attemptSubmit() {
        // payWay holds one value at a time, so only one of these three blocks runs. Each request
        // sends orderType 1, the chosen payType and the order's transactionId.
        if (payWay == 1) {
            showLoadingDialog();
            mPresenter.goPayAli(new MapParamsBuilder()
                    .put("orderType", 1)
                    .put("payType", payWay)
                    .put("transactionId", shoppingOrderEntity.getTransactionId())
                    .get());
        }
        if (payWay == 2) {
            mPresenter.goPayWeChat(new MapParamsBuilder()
                    .put("orderType", 1)
                    .put("payType", payWay)
                    .put("transactionId", shoppingOrderEntity.getTransactionId())
                    .get());
        }
        if (payWay == 3) {
            if (isSetPayPwd) {
                // Request code 100 is the one onActivityResult checks before reading the entered
                // password.
                PaymentPasswordActivity.actionStartForResult(mActivity, shoppingOrderEntity.getPayMoney(), "订单支付", 100);
            } else if (!isSetPayPwd) {
                TextTipDialog dialog = new TextTipDialog(mActivity, "您还未设置支付密码,请前往设置", "", "取消", "前往设置");
                dialog.subscribe(which -> {
                    if (which == 1) {
                        // After setup, onResume re-queries the flag, so the next submit can reach
                        // the password screen.
                        PaymentPwdSetActivity.actionStart(mActivity);
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK returns here, before data is read.
        if (Activity.RESULT_OK != resultCode) return;
        if (requestCode == 100) {
            String pwd = data.getStringExtra("payment_password");
            // An empty or missing password submits nothing.
            if (!TextUtils.isEmpty(pwd)) {
                // The balance request is posted to run 500 ms later on the button's handler.
                mBinding.btnSubmit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog();
                        // payType is fixed at 3 here because only the balance path reaches this
                        // request.
                        mPresenter.goPayBalance(new MapParamsBuilder()
                                .put("orderType", 1)
                                .put("payType", 3)
                                .put("payPassword", pwd)
                                .put("transactionId", shoppingOrderEntity.getTransactionId())
                                .get());
                    }
                }, 500);
            }
        }
    }

    @Override
    public void goPayWeChatSuccess(WxPaySession wxPaySession) {
        // The WeChat outcome arrives later through onPayCallBack, not here.
        mPayController.reqWxAppPayment(wxPaySession, mActivity);
    }

    @Override
    public void goPayBalanceSuccess(Object o) {
        // Balance payment has no SDK step, so the presenter's success alone completes it.
        onPaySuccess();
    }

    @Override
    public void goPayAliSuccess(AliSession aliSession) {
        mPayController.reqAliAppPayment(aliSession.getAliPaySdk(), mActivity);
    }

    @Override
    public void isSetPayPwd(Integer v) {
        // Only a value of exactly 1 counts as set; null or any other number leaves the flag false.
        isSetPayPwd = v != null && v == 1;
    }

    @Override
    public void onPayCallBack(PayResultCode code, PayWay way) {
        // A code outside these three cases does nothing.
        switch (code) {
            case Pay_SUCCESS:
                onPaySuccess();
                break;
            case Pay_CANCEL:
                ToastUtils.showLong("支付取消！");
                break;
            case Pay_ERROR:
                ToastUtils.showLong("支付错误！");
                break;
        }
    }

    private void onPaySuccess() {
        ToastUtils.showShort("支付成功");
        // RESULT_OK lets the screen that called actionStartForResult see the completed payment
        // before this one closes.
        setResult(RESULT_OK);
        finish();
    }
}

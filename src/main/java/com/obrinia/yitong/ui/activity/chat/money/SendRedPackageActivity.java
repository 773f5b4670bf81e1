/*
 * Collects an amount and a blessing and sends a red packet to a person or a group after the
 * payment password is entered. On every resume it asks the presenter whether a payment password is
 * set. Tapping the action button stores the amount and blessing, then either opens the password
 * entry screen or offers to open PaymentPwdSetActivity. The password comes back through
 * onActivityResult, which sends the stored values to the group or person endpoint. A successful
 * person send returns the amount, blessing and trade number to the caller and closes the screen.
 */
package com.obrinia.yitong.ui.activity.chat.money;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.DecimalInputFilter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.EditCheckFormat;
import com.obrinia.base.utils.StringUtils;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivitySendRedPackageBinding;
import com.obrinia.yitong.ui.presenter.SendRedPackagePresenter;
import com.obrinia.yitong.ui.view.SendRedPackageView;
import com.solnelor.payment.activity.PaymentPasswordActivity;

import java.math.BigDecimal;

public class SendRedPackageActivity extends BaseMvpActivity<ActivitySendRedPackageBinding, SendRedPackagePresenter> implements SendRedPackageView {

    /*-----------------------------参数--------------------------------------*/
    boolean isGroup;
    /**
     * Holds the group id when isGroup is true, and the contact id otherwise.
     */
    String receiverId;
    /*-----------------------------数据--------------------------------------*/
    final String DESCRIBE_DEF = "恭喜发财，大吉大利";
    /**
     * Starts false, so until the presenter answers, a tap leads to the set-password dialog.
     */
    boolean isSetPayPwd = false;

    /*-----------------------------临时--------------------------------------*/
    float amount;
    /**
     * amount and describe are saved at tap time and read later in onActivityResult, because the
     * password screen sits between the tap and the send.
     */
    String describe;

    public static void actionStartForResult(Activity activity, boolean isGroup, String receiverId, int requestCode) {
        Intent intent = new Intent(activity, SendRedPackageActivity.class);
        intent.putExtra("BLN", isGroup);
        intent.putExtra("STR", receiverId);
        activity.startActivityForResult(intent, requestCode);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        this.isGroup = getIntent().getBooleanExtra("BLN", false);
        this.receiverId = getIntent().getStringExtra("STR");
        // Returns true exactly when no receiver id was passed.
        return TextUtils.isEmpty(receiverId);
    }

    @Override
    protected void initView() {
        setActivityTitle("发红包");
        initEditView();
        //设置默认祝福语
        mBinding.edDescribe.setText(DESCRIBE_DEF);
    }

    /**
     * 初始化Edit
     */
    private void initEditView() {
        //设置小数位
        mBinding.edAmount.setFilters(new InputFilter[]{new DecimalInputFilter.Builder()
                .setDecimalCount(2)
                .build()});
        // The amount field gets focus at once, and the filter above limits it to two decimal
        // places.
        mBinding.edAmount.requestFocus();
        mBinding.edAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview mirrors the typed text and shows 0.00 while the field is empty.
                mBinding.tvAmount.setText(TextUtils.isEmpty(s) ? "0.00" : s);
            }
        });
    }

    private float getAmount() {
        // The text is parsed to a BigDecimal, rounded half-up to two places, then returned as a
        // float. For example, 8.5 comes back as 8.5.
        BigDecimal bigDecimal = StringUtils.toBigDecimal(mBinding.edAmount.getText()).setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnAction};
    }

    @Override
    public void isSetPayPwd(Integer isSetPayPwd) {
        // Only a non-null value equal to 1 counts as set; null or any other number means not set.
        this.isSetPayPwd = isSetPayPwd != null && isSetPayPwd == 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //是否设置了支付密码
        mPresenter.isSetPayPwd();
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) return;
        switch (v.getId()) {
            case R.id.btnAction:
                float amountResult = getAmount();
                // A zero or negative amount stops here with a toast.
                if (amountResult <= 0) {
                    ToastUtils.showShort("请输入金额");
                    return;
                }
                this.amount = amountResult;
                String describeResult = EditCheckFormat.asString(mBinding.edDescribe);
                // If the blessing field was emptied, the default text is used.
                this.describe = TextUtils.isEmpty(describeResult) ? DESCRIBE_DEF : describeResult;

                //是否设置了支付密码
                if (isSetPayPwd) {
                    // String.valueOf on the float gives, for example, "8.5" rather than "8.50" for
                    // the price passed on.
                    String price = String.valueOf(amountResult);
                    // Request code 1793 must match the check in onActivityResult.
                    PaymentPasswordActivity.actionStartForResult(mActivity, price, "多源电商红包", 1793);
                } else {
                    TextTipDialog dialog = new TextTipDialog(mActivity, "您还未设置支付密码,请前往设置", "", "取消", "前往设置");
                    dialog.subscribe(integer -> {
                        // Only the callback value 1 opens the password setup screen; any other
                        // value does nothing.
                        if (integer == 1) {
                            PaymentPwdSetActivity.actionStart(mActivity);
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK returns without sending anything.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        //密码
        if (requestCode == 1793) {
            // The password is read from the "payment_password" extra that the password screen
            // returns.
            String payPassword = data.getStringExtra("payment_password");

            //群
            if (isGroup) {
                // The group request carries a fixed number of 2 and type "random" alongside the
                // saved amount, blessing and password.
                mPresenter.sendLuckyMoney2Group(new MapParamsBuilder()
                        .put("groupId", receiverId)
                        .put("money", amount)
                        .put("blessingMsg", describe)
                        .put("number", 2)
                        .put("type", "random")
                        .put("payPassword", payPassword)
                        .get());
            } else {
                mPresenter.sendLuckyMoney2Person(new MapParamsBuilder()
                        .put("contactId", receiverId)
                        .put("money", amount)
                        .put("blessingMsg", describe)
                        .put("payPassword", payPassword)
                        .get());
            }
        }
    }

    /**
     * The extras "Flt", "STR" and "STR1" carry the amount, the blessing and the trade number back
     * to the caller.
     */
    void onActionSuccess(float money, String outTradeNo) {
        Intent intent = new Intent();
        intent.putExtra("Flt", money);
        intent.putExtra("STR", describe);
        intent.putExtra("STR1", outTradeNo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void sendLuckyMoney2PersonSuccess(String result) {
        // The presenter's result string is passed on as the trade number.
        onActionSuccess(amount, result);
    }
}

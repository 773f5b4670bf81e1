/*
 * Shows a payment sheet that collects a six-digit payment password. Both actionStartForResult
 * overloads go through createIntent, which puts the amount under "STR" and the title under "STR2".
 * The first overload delivers the result to the activity; the second delivers it to the fragment.
 * beforeSetContentView reads the extras back, and initView connects KeyboardView to CodeView. When
 * CodeView fills up, the code is returned with RESULT_OK. The hide key and the close icon finish
 * with no result set. Every exit goes through the finish override, which plays the slide-down
 * transition.
 */
package com.solnelor.payment.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.solnelor.payment.databinding.ActivityPaymentPasswordBinding;
import com.solnelor.payment.view.KeyboardView;

/**
 * Asks for the six-digit payment password of a payment. The caller gets RESULT_OK with the
 * password under "payment_password"; closing the screen returns RESULT_CANCELED.
 */
public class PaymentPasswordActivity extends BaseActivity<ActivityPaymentPasswordBinding> {

    /**
     * Callers read the password from the result intent under this key.
     */
    public static final String RESULT_KEY = "payment_password";

    String amount;
    String title;

    /**
     * @param amount shown as the sum to pay, e.g. "12.50"
     * @param title  what is paid, e.g. "订单支付"
     */
    public static void actionStartForResult(Activity activity, String amount, String title, int requestCode) {
        activity.startActivityForResult(createIntent(activity, amount, title), requestCode);
        // The bottom-entry animation is applied right after the start.
        AnimatorController.startFromBottom(activity);
    }

    /**
     * The result goes to the fragment's own onActivityResult.
     */
    public static void actionStartForResult(Fragment fragment, String amount, String title, int requestCode) {
        // Started through the fragment, so the result goes to the fragment rather than its
        // activity.
        fragment.startActivityForResult(createIntent(fragment.requireActivity(), amount, title), requestCode);
        AnimatorController.startFromBottom(fragment.requireActivity());
    }

    private static Intent createIntent(Activity activity, String amount, String title) {
        Intent intent = new Intent(activity, PaymentPasswordActivity.class);
        intent.putExtra("STR", amount);
        intent.putExtra("STR2", title);
        return intent;
    }

    @Override
    protected boolean beforeSetContentView() {
        // Both fields are filled here from the extras written by createIntent, and initView reads
        // them.
        amount = getIntent().getStringExtra("STR");
        title = getIntent().getStringExtra("STR2");
        return super.beforeSetContentView();
    }

    @Override
    protected void initView() {
        mBinding.tvTitle.setText("请输入支付密码");
        // A null or empty title leaves the line blank.
        mBinding.tvTitles.setText(TextUtils.isEmpty(title) ? "" : title);
        // For example, "12.50" shows "¥12.50", and a null or empty amount shows "¥0.00".
        mBinding.tvAmount.setText("¥" + (TextUtils.isEmpty(amount) ? "0.00" : amount));
        mBinding.tvPayType.setText("余额支付");

        mBinding.keyboardView.setOnKeyboardListener(new KeyboardView.OnKeyboardListener() {
            @Override
            public void onInput(String number) {
                mBinding.codeView.input(number);
            }

            @Override
            public void onDelete() {
                mBinding.codeView.delete();
            }

            @Override
            public void onHide() {
                // Closes without setResult, so the caller gets RESULT_CANCELED.
                finish();
            }
        });
        // The result is set before finish so it is delivered with the closing activity.
        mBinding.codeView.setOnInputFinishListener(code -> {
            Intent intent = new Intent();
            intent.putExtra(RESULT_KEY, code);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.ivClose};
    }

    @Override
    protected void onBindClick(View view) {
        if (view == mBinding.ivClose) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path, including the successful one, plays the slide-down exit.
        overridePendingTransitionFinishToBottom();
    }
}

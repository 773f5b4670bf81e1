/*
 * Shows a transfer screen whose action button opens the payment-password screen with a fixed
 * amount string and description. The screen sets only its title and registers one clickable view.
 * It has no onActivityResult override for request code 1793.
 */
package com.obrinia.yitong.ui.activity.chat.money;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivitySendTransferBinding;
import com.obrinia.yitong.ui.presenter.SendTransferPresenter;
import com.obrinia.yitong.ui.view.SendTransferView;
import com.solnelor.payment.activity.PaymentPasswordActivity;

/**
 * 转账给
 */
public class SendTransferActivity extends BaseMvpActivity<ActivitySendTransferBinding, SendTransferPresenter> implements SendTransferView {

    /**
     * Starts the screen, then plays the right-slide entry transition on the calling activity.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, SendTransferActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void initView() {
        setActivityTitle("转账给");
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnAction};
    }

    @Override
    protected void onBindClick(View v) {
        // Taps are ignored whenever clickable() returns false.
        if (!clickable()) return;
        switch (v.getId()) {
            case R.id.btnAction:
                PaymentPasswordActivity.actionStartForResult(mActivity, "521", "多源电商转账", 1793);
                break;
        }
    }
}

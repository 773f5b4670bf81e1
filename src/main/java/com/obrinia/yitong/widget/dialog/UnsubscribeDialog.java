/*
 * Centered second confirmation for account deregistration, 76% of the screen wide, with nothing to
 * set up in initView. Cancel reports 0 and submit reports 1 to the inherited consumer when one is
 * set, and both buttons close the dialog.
 */
package com.obrinia.yitong.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.DialogUnsubscribeTipBinding;

/**
 * 个人注销二次确认
 */
public class UnsubscribeDialog extends BaseDialog<DialogUnsubscribeTipBinding, Integer> {
    public UnsubscribeDialog(@NonNull Context context) {
        super(context, R.style.MineDialog_CenterDialog);
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams()
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5f)
                .setWidth((int) (DensityUtils.getScreenWidth() * 0.76f));
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.submit, mBinding.cancel};
    }

    @Override
    protected void onBindClick(View v) {
        // Without a consumer, either button only dismisses and no choice is reported.
        switch (v.getId()) {
            case R.id.cancel:
                if (consumer != null) {
                    consumer.accept(0);
                }
                dismiss();
                break;
            case R.id.submit:
                if (consumer != null) {
                    consumer.accept(1);
                }
                dismiss();
                break;
        }
    }
}

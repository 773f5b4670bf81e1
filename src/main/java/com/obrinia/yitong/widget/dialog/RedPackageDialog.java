/*
 * Centered red-packet dialog sized from the screen width. The window is 76% of the screen wide,
 * and initView derives the content height and the bottom margin of the temp view from that width.
 * The open image reports 1 to the inherited consumer without closing, while cancel only closes.
 * refreshInfo fills in the blessing text, sender avatar and sender name.
 */
package com.obrinia.yitong.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.DialogRedPackageBinding;
import com.obrinia.yitong.widget.bean.RedPackageBean;

/**
 * 红包弹窗
 */
public class RedPackageDialog extends BaseDialog<DialogRedPackageBinding, Integer> {
    String outTradeNo; // 支付订单号
    /**
     * Shared by getWindowParams and initView so that the content height is computed from the same
     * width as the window.
     */
    final float RATE = 0.76f;

    public RedPackageDialog(@NonNull Context context, String outTradeNo) {
        super(context, R.style.MineDialog_CenterDialog);
        this.outTradeNo = outTradeNo;
    }

    @Override
    protected void initView(View view) {
        // 宽高比 574 * 950
        ViewGroup.LayoutParams layoutParams = mBinding.layContent.getLayoutParams();
        // 1.6554 is roughly 950/574. On a 1080 px screen, (int)(1080 * 0.76) = 820 and (int)(820 *
        // 1.6554) = 1357 px.
        layoutParams.height = (int) ((int) (DensityUtils.getScreenWidth() * RATE) * 1.6554);
        mBinding.layContent.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams tempLayoutParams = (ConstraintLayout.LayoutParams) mBinding.temp.getLayoutParams();
        // The margin is 4.2/22.2 of the height plus 50 dp. With a height of 1357, that is (int)
        // 256.7 = 256 px plus dp2px(50).
        tempLayoutParams.setMargins(0, 0, 0, (int) (layoutParams.height * 4.2 / 22.2) + DensityUtils.dp2px(50));
        mBinding.temp.setLayoutParams(tempLayoutParams);
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams()
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5f)
                .setWidth((int) (DensityUtils.getScreenWidth() * RATE));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.ivCancel, mBinding.ivOpen};
    }

    @Override
    protected void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                dismiss();
                break;
            case R.id.ivOpen:
                // This does not dismiss, so the dialog stays open. consumer is called without a
                // null check, so it must be set before ivOpen is tapped.
                consumer.accept(1);
                break;
        }
    }

    public void refreshInfo(RedPackageBean bean) {
        // A null or empty blessing falls back to a fixed default greeting.
        mBinding.tvBlessingMessage.setText(TextUtils.isEmpty(bean.getBlessingMsg()) ? "恭喜发财，大吉大利" : bean.getBlessingMsg());
        Glide.with(context).load(bean.getSenderImg()).into(mBinding.ivAvatar);
        mBinding.tvName.setText(bean.getSenderName());
    }
}

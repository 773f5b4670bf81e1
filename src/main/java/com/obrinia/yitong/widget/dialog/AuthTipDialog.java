/*
 * Centered privacy-policy prompt that cannot be closed by touching outside it. It reports the
 * user's choice as an Integer to the inherited consumer (0 for cancel, 1 for submit) and then
 * dismisses. Its body is a SpannableString in which the extra2 string resource is colored and made
 * clickable, and a click on that span opens AgreementActivity.
 */
package com.obrinia.yitong.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.obrinia.base.utils.SpanUtils;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.DialogAuthTipBinding;
import com.obrinia.yitong.ui.activity.account.AgreementActivity;

/**
 * 隐私政策提示弹窗
 */
public class AuthTipDialog extends BaseDialog<DialogAuthTipBinding, Integer> {
    /**
     * Kept separately so that onclickTip can cast it to Activity. The dialog must therefore be
     * built with an Activity context, or that cast fails when the link is tapped.
     */
    Context mContext;

    public AuthTipDialog(@NonNull Context context) {
        super(context, R.style.MineDialog_CenterDialog);
        this.mContext = context;
    }

    @Override
    protected WindowParams getWindowParams() {
        // The width is 76% of the screen: on a 1080 px wide screen, (int) 820.8 gives 820 px.
        return new WindowParams()
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5f)
                .setWidth((int) (DensityUtils.getScreenWidth() * 0.76f));
    }

    @Override
    protected void initView(View view) {
        initBottomTip();
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.submit, mBinding.cancel};
    }

    @Override
    protected void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // The consumer is optional. Without one, both buttons just close the dialog.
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

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }

    /**
     * 处理字符串染色
     */
    private void initBottomTip() {
        String extra2 = context.getResources().getString(R.string.extra2);
        SpannableString spannableString = SpanUtils.generateSpannableString(new SpanUtils.SpanParams()
                .setOriginalStr("感谢您选择示例商城APP!我们非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》内的所有条款，尤其是：1.我们对您的个人信息收集/保存/使用/保护等规则条款，以及您的用户权力等条款。2.约定我们的限制责任及免责条款。3.用户发布内容规范等条款。如您对以上协议内容有任何疑问，请点击不同意并退出。您点击\"同意并继续\"的行为即表示您已阅读完毕并同意以上协议的全部内容。如果您同意以上协议内容，请点击\"同意并继续\"，开始使用我们的产品和服务!\n")
                .setTargetCollection(new String[]{extra2})
                .setTargetColor(Color.parseColor("#D64D70"))
                .setConsumer(x -> onclickTip(x)));

        mBinding.tvContent.setText(spannableString);
        // LinkMovementMethod lets the clickable span receive taps. The fully transparent highlight
        // color keeps the pressed text from being tinted.
        mBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvContent.setHighlightColor(Color.parseColor("#00000000"));
    }

    /**
     * x comes from the span consumer set up in initBottomTip. Only 0 is acted on, which opens the
     * agreement page with argument 2.
     */
    private void onclickTip(int x) {
        if (x == 0) {
            AgreementActivity.actionStart((Activity) mContext, 2);
        }
    }
}

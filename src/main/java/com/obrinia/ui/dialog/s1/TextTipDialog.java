/*
 * Shows a centered two-button prompt with a message and an optional title, sized to 82% of the
 * screen width. initView fills the texts from the constructor arguments, falling back to built-in
 * labels for empty button texts. Cancel reports 0 and confirm reports 1 through the inherited
 * consumer, and both then dismiss.
 */
package com.obrinia.ui.dialog.s1;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.obrinia.ui.R;
import com.obrinia.ui.databinding.DialogTextTipBinding;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;

public class TextTipDialog extends BaseDialog<DialogTextTipBinding, Integer> {

    String tipMessage;
    String title;
    String negativeText;
    String activeText;

    public TextTipDialog(Context context, String tip, String title) {
        // Empty button texts make initView use the default labels.
        this(context, tip, title, "", "");
    }

    public TextTipDialog(Context context, String tip, String title, String negativeText, String activeText) {
        super(context, R.style.MineDialog_CenterDialog);
        this.tipMessage = tip;
        this.title = title;
        this.negativeText = negativeText;
        this.activeText = activeText;
    }

    @Override
    protected void initView(View contentView) {
        // Guards against a missing binding, which leaves all views untouched.
        if (mBinding == null) {
            return;
        }
        mBinding.tvContent.setText(tipMessage);
        // An empty or null title hides the title view entirely, so no blank space is kept for it.
        mBinding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mBinding.tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        // Null or empty texts fall back to the built-in cancel and confirm labels.
        mBinding.btnCancel.setText(TextUtils.isEmpty(negativeText) ? "取消" : negativeText);
        mBinding.btnConfirm.setText(TextUtils.isEmpty(activeText) ? "确认" : activeText);
    }

    @Override
    protected WindowParams getWindowParams() {
        // The width is truncated to whole pixels: a 1080px screen gives 885.6, which becomes 885.
        return new WindowParams().setGravity(Gravity.CENTER).setDimAmount(0.5f).setWidth((int) (DensityUtils.getScreenWidth() * 0.82f));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnCancel, mBinding.btnConfirm};
    }

    @Override
    protected void onBindClick(View view) {
        // Both buttons dismiss whether or not a consumer is set; only the reported value differs.
        if (view.getId() == R.id.btnCancel) {
            if (consumer != null) {
                consumer.accept(0);
            }
            dismiss();
        } else if (view.getId() == R.id.btnConfirm) {
            if (consumer != null) {
                consumer.accept(1);
            }
            dismiss();
        }
    }
}

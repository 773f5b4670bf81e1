/*
 * Bottom comment input whose send icon switches between ic_send and ic_send_color as the text
 * becomes empty or non-empty. Showing the dialog raises the soft keyboard on the input, and
 * dismissing hides it first. Sending passes non-empty text to the inherited consumer and closes
 * the dialog.
 */
package com.obrinia.yitong.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.DialogCommentBinding;

/**
 * 评论弹窗
 */
public class CommentDialog extends BaseDialog<DialogCommentBinding, String> {
    String hint;

    public CommentDialog(@NonNull Context context, String hint) {
        super(context, R.style.bottom_dialog);
        this.hint = hint;
    }

    @Override
    protected void initView(View view) {
        mBinding.etComment.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                checkLegal();
            }
        });
        // A null or empty hint leaves the hint defined in the layout in place.
        if (!TextUtils.isEmpty(hint)) {
            mBinding.etComment.setHint(hint);
        }
        // Called once up front so the icon matches the starting text before any edit triggers the
        // watcher.
        checkLegal();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss so it is not left open after the window goes
        // away.
        KeyboardUtils.hideSoftInput(mBinding.etComment);
        super.dismiss();
    }

    private void checkLegal() {
        String text = mBinding.etComment.getText() == null ? "" : mBinding.etComment.getText().toString();
        mBinding.evSubmit.setNormalImgSrc(TextUtils.isEmpty(text) ? R.mipmap.ic_send : R.mipmap.ic_send_color);
    }

    @Override
    public void show() {
        super.show();
        // The keyboard is requested only after super.show, so the input is already on screen. The
        // null check skips this when no binding exists.
        if (mBinding != null) KeyboardUtils.showSoftInput(mBinding.etComment);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.evSubmit};
    }

    @Override
    protected void onBindClick(View v) {
        if (v.getId() == R.id.evSubmit) {
            // With no consumer, the send button only closes the dialog. With a consumer, empty
            // text keeps the dialog open and nothing is sent.
            if (consumer == null) {
                dismiss();
                return;
            }
            String text = mBinding.etComment.getText() == null ? "" : mBinding.etComment.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                consumer.accept(text);
                dismiss();
            }
        }
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams()
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f);
    }
}

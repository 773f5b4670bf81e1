/*
 * Shows a single-line text editor whose setup arrives as JSON in the launching Intent and whose
 * result goes back through setResult. actionStartForResult serialises an EditTextParams under
 * "BEAN" and starts the screen for its reqCode. beforeSetContentView parses it back, initView
 * applies it to the views, and a text watcher keeps the confirm button and the length counter in
 * step with the input. Pressing the button returns the current text under "STR" with RESULT_OK and
 * closes the screen.
 */
package com.obrinia.common.edittext;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.utils.EditCheckFormat;
import com.obrinia.common.R;
import com.obrinia.common.databinding.ActivityEditTextBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class EditTextActivity extends BaseActivity<ActivityEditTextBinding> {

    /**
     * Parsed in beforeSetContentView, and read by every later method, which rely on it being
     * non-null.
     */
    EditTextParams editTextParams;

    public static void actionStartForResult(Activity activity, EditTextParams editTextParams) {
        Intent intent = new Intent(activity, EditTextActivity.class);
        intent.putExtra("BEAN", new Gson().toJson(editTextParams));
        // reqCode is also the request code the caller will see in onActivityResult.
        activity.startActivityForResult(intent, editTextParams.reqCode);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected boolean beforeSetContentView() {
        editTextParams = new Gson().fromJson(getIntent().getStringExtra("BEAN"),
                new TypeToken<EditTextParams>() {
                }.getType());
        // Gson returns null for a missing extra, so this is true only when no usable params
        // arrived.
        return editTextParams == null;
    }

    @Override
    protected void initView() {
        setActivityTitle(editTextParams.title);
        if (!TextUtils.isEmpty(editTextParams.primaryText))
            mBinding.etText.setText(editTextParams.primaryText);
        if (!TextUtils.isEmpty(editTextParams.hint))
            mBinding.etText.setHint(editTextParams.hint);
        // A null or empty actionText falls back to the default confirm label.
        mBinding.btnAction.setText(TextUtils.isEmpty(editTextParams.actionText) ? "确认"
                : editTextParams.actionText);
        // A maxLength of zero or less means no limit, so the counter stays hidden.
        if (editTextParams.maxLength > 0) {
            mBinding.tvTip.setVisibility(View.VISIBLE);
            // The LengthFilter blocks typing past the limit, so the counter never exceeds
            // maxLength.
            mBinding.etText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(editTextParams.maxLength)
            });
            updateTipText();
        } else {
            mBinding.tvTip.setVisibility(View.GONE);
        }
        mBinding.etText.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                checkLegal();
                updateTipText();
            }
        });
        // Run once up front because the watcher only fires on later edits, for example to enable
        // the button when primaryText is preset.
        checkLegal();
        mBinding.etText.requestFocus();
        // Puts the cursor after any preset text.
        mBinding.etText.setSelection(mBinding.etText.getText() == null ? 0 :
                mBinding.etText.getText().length());
        KeyboardUtils.showSoftInput(mBinding.etText);
    }

    private void updateTipText() {
        if (editTextParams.maxLength <= 0)return;
        String curText = EditCheckFormat.asString(mBinding.etText);
        int curCnt = TextUtils.isEmpty(curText) ? 0 : curText.length();
        // With 3 characters typed and a limit of 20 this shows "(3/20)".
        mBinding.tvTip.setText(String.format("(%1s/%2s)", curCnt, editTextParams.maxLength));
    }

    private void checkLegal() {
        String content = EditCheckFormat.asString(mBinding.etText);
        // Empty input disables the button, so attemptSaveText is only reached with non-empty text.
        mBinding.btnAction.setEnabled(!TextUtils.isEmpty(content));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnAction};
    }

    @Override
    protected void onBindClick(View v) {
        // Click filtering is left to the base class's clickable().
        if (!clickable())return;
        int viewId = v.getId();
        if (viewId == R.id.btnAction) {
            attemptSaveText();
        }
    }

    private void attemptSaveText() {
        String text = EditCheckFormat.asString(mBinding.etText);
        Intent intent = new Intent();
        intent.putExtra("STR", text);
        setResult(RESULT_OK, intent);
        finish();
    }
}

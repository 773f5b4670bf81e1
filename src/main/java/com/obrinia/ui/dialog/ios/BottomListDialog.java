/*
 * Shows a bottom-anchored dialog with one bold, full-width button per string in data, separated by
 * thin lines, plus the layout's cancel button. initView builds the rows into layContent, and
 * getWindowParams pins the window to the bottom at full width with a 0.35 dim. A row tap reports
 * that row's index through the inherited consumer and then dismisses; cancel only dismisses. data
 * is set after super returns, so if the superclass ran initView during construction, data would
 * still be null and no rows would be built.
 */
package com.obrinia.ui.dialog.ios;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.deadline.statebutton.StateButton;
import com.obrinia.ui.R;
import com.obrinia.ui.databinding.DialogIosBottomListBinding;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;

public class BottomListDialog extends BaseDialog<DialogIosBottomListBinding, Integer> {
    public BottomListDialog(Context context, String[] data) {
        super(context, com.obrinia.ui.R.style.bottom_dialog);
        this.data = data;
    }

    /**
     * Labels in display order; null or empty leaves only the cancel button.
     */
    String[] data;

    @Override
    protected void initView(View contentView) {
        // With no labels, no rows or separators are added.
        if (data == null || data.length == 0) {
            return;
        }
        LinearLayoutCompat lay = mBinding.layContent;
        final int pressedTextColor = Color.parseColor("#676767");
        final int normalTextColor = Color.parseColor("#323232");
        int btnHeight = DensityUtils.dp2px(50);
        final int lineColor = Color.parseColor("#f0f0f0");
        int lineHeight = DensityUtils.dp2px(1);
        for (int i = 0; i < data.length; i++) {
            // Each row fills the width and is a fixed 50dp high; a new params object is made per
            // row.
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, btnHeight);
            StateButton button = new StateButton(context);
            button.setGravity(Gravity.CENTER);
            button.setText(data[i]);
            button.setTextSize(16);
            button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            button.setNormalTextColor(normalTextColor);
            button.setPressedTextColor(pressedTextColor);
            lay.addView(button, params);

            // The shared listener reads this tag to tell rows apart, so every row must carry its
            // index here.
            button.setTag(R.id.TAG_POSITION, i);
            button.setOnClickListener(onclick);
            // Separators go only between rows, so three labels give two lines and none follows the
            // last row.
            if (i != data.length - 1) {
                View view = new View(context);
                view.setBackgroundColor(lineColor);
                lay.addView(view, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight));
            }
        }
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams().setGravity(Gravity.BOTTOM).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(WindowManager.LayoutParams.WRAP_CONTENT).setDimAmount(0.35f);
    }

    @Override
    protected View[] getClickViews() {
        // The cancel button is the only view routed through onBindClick; the rows use the onclick
        // listener instead.
        return new View[]{mBinding.btnCancel};
    }

    @Override
    protected void onBindClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    /**
     * Shared by every row: the third row reports 2. With no consumer set, the dialog still
     * dismisses but reports nothing.
     */
    View.OnClickListener onclick = view -> {
        if (consumer != null) {
            // Unboxing is safe here only because initView tags each row with an Integer before
            // attaching this listener.
            int position = (int) view.getTag(R.id.TAG_POSITION);
            consumer.accept(position);
        }
        dismiss();
    };
}

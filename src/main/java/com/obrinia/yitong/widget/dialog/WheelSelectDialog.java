/*
 * Bottom picker that lists each DestroyTimeBean's show time in a non-cyclic wheel. OK passes the
 * bean at the wheel's current position to the inherited consumer and closes the dialog; cancel
 * only closes it. Labels and beans share indices because the label list is built from data in
 * order.
 */
package com.obrinia.yitong.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.DialogWheelSelectBinding;
import com.obrinia.yitong.widget.bean.DestroyTimeBean;

import java.util.ArrayList;
import java.util.List;

public class WheelSelectDialog extends BaseDialog<DialogWheelSelectBinding, DestroyTimeBean> {
    /**
     * Updated by the item-selected listener, but onBindClick reads getCurrentItem instead.
     */
    int wheelViewIndex; // wheelView选中的index
    List<DestroyTimeBean> data;

    public WheelSelectDialog(@NonNull Context context, List<DestroyTimeBean> data) {
        super(context, R.style.bottom_dialog);
        this.data = data;
    }

    @Override
    protected void initView(View view) {
        List<String> showTimeList = new ArrayList<>();
        // Labels are built in order, so label i belongs to data.get(i). data must be non-null
        // here, and an empty list gives an empty wheel.
        for (DestroyTimeBean bean: data) {
            showTimeList.add(bean.getShowTime());
        }
        mBinding.wheelView.setAdapter(new ArrayWheelAdapter<>(showTimeList));
        mBinding.wheelView.setOnItemSelectedListener(index -> this.wheelViewIndex = index);
        mBinding.wheelView.setCyclic(false);
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams()
                .setGravity(Gravity.BOTTOM)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDimAmount(0.5f);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnCancel, mBinding.btnOK};
    }

    @Override
    protected void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnOK:
                // The wheel position indexes data directly. consumer is called without a null
                // check, so it must be set before OK is tapped.
                consumer.accept(data.get(mBinding.wheelView.getCurrentItem()));
                dismiss();
                break;
        }
    }
}

/*
 * Shows a bottom-anchored list of ActionBean choices in a RecyclerView. Tapping a row passes that
 * row's bean to the inherited consumer and closes the dialog, while the cancel view only closes
 * it. The list handed to the constructor is stored and is only wrapped in an adapter once initView
 * runs.
 */
package com.obrinia.yitong.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.DialogActionBinding;
import com.obrinia.yitong.widget.adapter.ActionDialogAdapter;
import com.obrinia.yitong.widget.bean.ActionBean;

import java.util.List;

/**
 * 底部功能弹窗
 */
public class ActionDialog extends BaseDialog<DialogActionBinding, ActionBean> implements OnItemClickListener {
    ActionDialogAdapter mAdapter;
    List<ActionBean> actionBeans;

    public ActionDialog(@NonNull Context context, List<ActionBean> actionBeans) {
        super(context, R.style.bottom_dialog);
        this.actionBeans = actionBeans;
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams()
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f);
    }

    @Override
    protected void initView(View view) {
        // The adapter is built here rather than in the constructor because the recycler view is
        // reached through mBinding. This dialog registers itself as the row click listener.
        mAdapter = new ActionDialogAdapter(actionBeans);
        mAdapter.setOnItemClickListener(this);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.tvCancel};
    }

    @Override
    protected void onBindClick(View v) {
        if (v.getId() == R.id.tvCancel) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position indexes the adapter's data. consumer is called without a null check, so one
        // must be set before a row is tapped.
        consumer.accept(mAdapter.getData().get(position));
        dismiss();
    }
}

/*
 * A dialog anchored to the bottom of the window that lists two payment options, marks the tapped
 * one as the only selection, and on submit passes the selected option to the dialog's consumer
 * before closing. initView builds the option list first, hands that same list to the adapter, then
 * fills in the button text and the formatted amount. Row taps arrive through onItemChildClick,
 * which rewrites every row's selection flag.
 */
package com.obrinia.yitong.shopping.part;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.DialogPayWayBinding;
import com.google.common.collect.Lists;

import java.util.List;

public class PayWaySelectDialog extends BaseDialog<DialogPayWayBinding, PayWayEntity>
        implements OnItemChildClickListener {

    PayWayAdapter mAdapter;
    /**
     * Whichever option's id equals this starts selected; with the ids below that is the first
     * option (id 1), and the id 3 option starts unselected.
     */
    final int DEFAULT_PAYMENT_ID = 1;
    List<PayWayEntity> data = Lists.newArrayList();
    String btnText;
    String payMoney;

    public PayWaySelectDialog(Context context, String btnText, String payMoney) {
        super(context, R.style.bottom_dialog);

        this.btnText = btnText;
        this.payMoney = payMoney;
    }

    @Override
    protected void initView(View contentView) {
        // Runs before initRecyclerView so the list is already filled when the adapter is created
        // over it.
        initData();
        initRecyclerView();
        mBinding.btnSubmit.setText(btnText);
        mBinding.tvMoney.setText(String.format(context.getResources().getString(R.string._Rmb), payMoney));
    }

    private void initRecyclerView() {
        mAdapter = new PayWayAdapter(data);
        // Only the laySelect view is registered, so onItemChildClick fires just for that view of
        // each row.
        mAdapter.addChildClickViewIds(R.id.laySelect);
        mAdapter.setOnItemChildClickListener(this);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        PayWayEntity item = new PayWayEntity();
        item.setId(1);
        item.setName("支付宝支付");
        item.setIcon(R.mipmap.payment_ali);
        item.setSelect(item.getId() == DEFAULT_PAYMENT_ID);
        data.add(item);

        item = new PayWayEntity();
        item.setId(3);
        item.setName("余额支付");
        item.setIcon(R.mipmap.ic_purse_pay);
        item.setSelect(item.getId() == DEFAULT_PAYMENT_ID);
        data.add(item);
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams().setGravity(Gravity.BOTTOM)
                .setDimAmount(0.5f);
    }

    /**
     * Sets the flag true only at the tapped position and false elsewhere, then redraws every row
     * because two rows change; e.g. tapping position 1 clears row 0 and marks row 1.
     */
    private void switchPayWay(int position) {
        List<PayWayEntity> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i)
                    .setSelect(i == position);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.evCancel, mBinding.btnSubmit};
    }

    @Override
    protected void onBindClick(View v) {
        if (v.getId() == R.id.evCancel) {
            dismiss();
        }

        // The consumer only gets a value when one is set and the adapter reports a selected
        // option; the dialog closes on submit either way.
        if (v.getId() == R.id.btnSubmit) {
            if (consumer != null) {
                PayWayEntity selectedPayWay = mAdapter.getSelectedPayWay();
                if (selectedPayWay != null) {
                    consumer.accept(selectedPayWay);
                }
            }
            dismiss();
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        if (id == R.id.laySelect) {
            switchPayWay(position);
        }
    }
}

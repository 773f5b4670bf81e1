/*
 * Binds shopping orders to a load-more list and turns the action buttons on each row into calls on
 * a CallBack. convert fills the order's text and image, then setStatusAction picks which buttons
 * appear from the numeric status. The adapter registers itself as the child-click listener for the
 * five buttons, and onItemChildClick sends each tap to the matching CallBack method. The pay
 * button first opens a PayWaySelectDialog and reports the chosen pay way along with the order.
 * CallBack is called without a null check, so setCallBack must run before any button can be
 * tapped.
 */
package com.obrinia.yitong.widget.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.yitong.R;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;
import com.obrinia.yitong.shopping.part.OrderHelper;
import com.obrinia.yitong.shopping.part.PayWayEntity;
import com.obrinia.yitong.shopping.part.PayWaySelectDialog;

import java.util.List;

public class ShoppingOrderAdapter extends BaseAdapter<ShoppingOrderEntity>
        implements LoadMoreModule, OnItemChildClickListener {

    public interface CallBack {
        void onOrderPayAction(ShoppingOrderEntity order, PayWayEntity payWay);

        void attemptRefund(ShoppingOrderEntity order);

        void attemptReturn(ShoppingOrderEntity order);

        void attemptViewLogistics(ShoppingOrderEntity order);

        void attemptConfirmReceipt(ShoppingOrderEntity order);
    }

    CallBack callBack;
    boolean isSetPayPwd = false;

    public ShoppingOrderAdapter(@Nullable List<ShoppingOrderEntity> data) {
        super(R.layout.item_order_shopping, data);

        // Only the ids listed here raise onItemChildClick; a new button must be added here and to
        // the switch below.
        addChildClickViewIds(R.id.btnToPay, R.id.btnRefund, R.id.btnConfirm, R.id.btnRefundGoods, R.id.btnViewLogistics);
        setOnItemChildClickListener(this);
    }

    public void setSetPayPwd(boolean setPayPwd) {
        isSetPayPwd = setPayPwd;
    }

    /**
     * Linear scan of the current data by order id; returns -1 when no order matches.
     */
    public int indexById(long orderId) {
        List<ShoppingOrderEntity> snapshot = getData();
        for (int i = 0; i < snapshot.size(); i++) {
            if (snapshot.get(i).getId() == orderId) {
                return i;
            }
        }
        return -1;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShoppingOrderEntity entity) {
        holder.setText(R.id.tvTitle, entity.getGoodsName());

        // The pay amount's string form is shown after a yuan sign, for example "￥12.50".
        holder.setText(R.id.tvPrice, String.format("￥%s", entity.getPayMoney()));
        holder.setText(R.id.tvNum, "x" + entity.getNum());

        holder.setText(R.id.tvOrderId, "订单ID:" + entity.getTransactionId());
        setStatusAction(holder, entity);

        Glide.with(getContext()).load(entity.getGoodsImg()).into((ImageView) holder.getView(R.id.ivAvatar));
    }

    private void setStatusAction(BaseViewHolder holder, ShoppingOrderEntity entity) {
        int status = entity.getStatus();
        holder.setText(R.id.tvStatus, OrderHelper.getShoppingOrderStatus(status));
        holder.setTextColor(R.id.tvStatus, OrderHelper.getShoppingOrderStatusColor(status));

        // Every button is hidden first, because holders are recycled and may still show buttons
        // from an order with another status.
        holder.setGone(R.id.viewSpacing, true);
        holder.setGone(R.id.btnToPay, true);
        holder.setGone(R.id.btnConfirm, true);
        holder.setGone(R.id.btnRefund, true);
        holder.setGone(R.id.btnRefundGoods, true);
        holder.setGone(R.id.btnViewLogistics, true);

        // Status 0 shows pay, 1 shows refund, and 2 shows confirm receipt, return goods and view
        // logistics; any other status leaves every button hidden.
        switch (status) {
            case 0:
                holder.setGone(R.id.btnToPay, false);
                break;
            case 1:
                holder.setGone(R.id.btnRefund, false);
                break;
            case 2:
                holder.setGone(R.id.btnConfirm, false);
                holder.setGone(R.id.btnRefundGoods, false);
                holder.setGone(R.id.btnViewLogistics, false);
                break;
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The position comes from the library's click dispatch and indexes the current data list.
        ShoppingOrderEntity entity = getData().get(position);
        switch (view.getId()) {
            case R.id.btnToPay:
                // The status is checked again so that a tap reaching a row whose order is no
                // longer unpaid opens no dialog.
                if (entity.getStatus() != 0) return;
                PayWaySelectDialog dialog = new PayWaySelectDialog(getContext(), "立即支付", entity.getPayMoney().toString());
                // The callback runs only when the user picks a pay way in the dialog, and receives
                // the same order that was tapped.
                dialog.subscribe(item -> callBack.onOrderPayAction(entity, item));
                dialog.show();
                break;
            case R.id.btnRefund:
                callBack.attemptRefund(entity);
                break;
            case R.id.btnConfirm:
                callBack.attemptConfirmReceipt(entity);
                break;
            case R.id.btnViewLogistics:
                callBack.attemptViewLogistics(entity);
                break;
            case R.id.btnRefundGoods:
                callBack.attemptReturn(entity);
                break;

        }
    }

}

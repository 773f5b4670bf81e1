/*
 * Shows one shopping order, looked up by an id and a type passed in intent extras, and offers pay,
 * refund or confirm-receipt actions depending on the order's status. Each resume asks the
 * presenter again for the order and for whether a payment password is set. The presenter's
 * callbacks fill the views, and setStatusAction picks which action button is visible. Payments go
 * through a PayFragment with no view, added in initView. Alipay and WeChat are requested directly,
 * while balance payment first collects a password from PaymentPasswordActivity under request code
 * 300. Successful actions and payments fetch the order again, and finish always reports RESULT_OK
 * to the caller.
 */
package com.obrinia.yitong.shopping;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityOrderDetailsShoppingBinding;
import com.obrinia.yitong.pay.PayFragment;
import com.obrinia.yitong.pay.PayResultCode;
import com.obrinia.yitong.pay.PayWay;
import com.obrinia.yitong.pay.ali.AliSession;
import com.obrinia.yitong.pay.wx.WxPaySession;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;
import com.obrinia.yitong.shopping.part.OrderDetailsPresenter;
import com.obrinia.yitong.shopping.part.OrderDetailsView;
import com.obrinia.yitong.shopping.part.OrderHelper;
import com.obrinia.yitong.shopping.part.PayWaySelectDialog;
import com.obrinia.yitong.ui.activity.chat.money.PaymentPwdSetActivity;
import com.solnelor.payment.activity.PaymentPasswordActivity;

public class ShoppingOrderDetailsActivity extends BaseMvpActivity<ActivityOrderDetailsShoppingBinding, OrderDetailsPresenter> implements OrderDetailsView, PayFragment.PayCallBack {

    long orderId;
    int orderType;
    PayFragment payFragment;

    /**
     * Opens the screen with a slide-in-from-right transition; because finish always sets
     * RESULT_OK, the caller's requestCode comes back OK however the screen was left.
     */
    public static void actionStartForResult(Activity from, long entityId, int orderType, int requestCode) {
        from.startActivityForResult(createIntent(from, entityId, orderType), requestCode);
        AnimatorController.startFromRight(from);
    }

    /**
     * The result goes to the fragment's own onActivityResult.
     */
    public static void actionStartForResult(Fragment from, long entityId, int orderType, int requestCode) {
        from.startActivityForResult(createIntent(from.requireActivity(), entityId, orderType), requestCode);
        AnimatorController.startFromRight(from.requireActivity());
    }

    /**
     * The keys "LONG" and "INT" must match the keys read back in beforeSetContentView.
     */
    private static Intent createIntent(Activity from, long entityId, int orderType) {
        Intent intent = new Intent(from, ShoppingOrderDetailsActivity.class);
        intent.putExtra("LONG", entityId);
        intent.putExtra("INT", orderType);
        return intent;
    }

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        // A missing extra reads as 0, so the returned flag is true when the id is absent or
        // non-positive.
        orderId = getIntent().getLongExtra("LONG", 0);
        orderType = getIntent().getIntExtra("INT", 0);
        return orderId <= 0;
    }

    @Override
    protected void initView() {
        setActivityTitle("订单详情");
        // Added by tag with no container view; every payment request uses this instance, so it
        // must exist before any pay click can reach onBindClick.
        payFragment = new PayFragment();
        getSupportFragmentManager().beginTransaction().add(payFragment, "PayFragment").commit();
    }

    /**
     * Fetching on every resume means that coming back from a payment app, the password screen or
     * the password-setup screen reloads both the order status and the password flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshOrderInfo();
        mPresenter.isSetPayPwd();
    }

    /**
     * The last loaded order; it is null until the first getOrderInfoSuccess, and click handling
     * and onActivityResult return early while it is null.
     */
    ShoppingOrderEntity data;

    @Override
    public void getOrderInfoSuccess(ShoppingOrderEntity data) {
        this.data = data;
        mBinding.tvStatus.setText(OrderHelper.getShoppingOrderStatus(data.getStatus()));
        mBinding.tvAddressName.setText(String.format("%s  %s", data.getConsigneeName(), data.getConsigneeTel()));
        mBinding.tvDescribe.setText(data.getConsigneeAddress());

        Glide.with(mActivity).load(data.getGoodsImg()).into(mBinding.ivAvatar);
        mBinding.tvGoodsName.setText(data.getGoodsName());
        mBinding.tvPrice.setText(getResources().getString(R.string._Rmb, data.getUnitPrice()));
        // Sets the same goods name a second time; this has no further effect.
        mBinding.tvGoodsName.setText(data.getGoodsName());
        mBinding.tvNum.setText(String.format("x%s", data.getNum()));
        mBinding.tvTotalMoney.setText(String.format("￥%s", data.getPayMoney()));

        mBinding.tvTransactionCode.setText(data.getTransactionId());
        mBinding.tvTime.setText(data.getAddTime());
        // The integral row is hidden when the value is empty or parses to zero or less, e.g.
        // "0.00" hides it and "12.5" shows it.
        if (TextUtils.isEmpty(data.getPayIntegral()) || Float.parseFloat(data.getPayIntegral()) <= 0) {
            mBinding.layIntegral.setVisibility(View.GONE);
        } else {
            mBinding.layIntegral.setVisibility(View.VISIBLE);
            mBinding.tvIntegral.setText(data.getPayIntegral());
        }
        setStatusAction(data);
    }

    /**
     * Status 0 shows pay, 1 shows refund, 2 shows confirm. Any other status hides the whole action
     * bar and leaves the inner buttons as they were.
     */
    private void setStatusAction(ShoppingOrderEntity data) {
        switch (data.getStatus()) {
            case 0:
                mBinding.layAction.setVisibility(View.VISIBLE);
                mBinding.btnGoPay.setVisibility(View.VISIBLE);
                mBinding.btnRefund.setVisibility(View.GONE);
                mBinding.btnConfirm.setVisibility(View.GONE);
                break;
            case 2:
                mBinding.layAction.setVisibility(View.VISIBLE);
                mBinding.btnGoPay.setVisibility(View.GONE);
                mBinding.btnRefund.setVisibility(View.GONE);
                mBinding.btnConfirm.setVisibility(View.VISIBLE);
                break;
            case 1:
                mBinding.layAction.setVisibility(View.VISIBLE);
                mBinding.btnGoPay.setVisibility(View.GONE);
                mBinding.btnRefund.setVisibility(View.VISIBLE);
                mBinding.btnConfirm.setVisibility(View.GONE);
                break;
            default:
                mBinding.layAction.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Caches the presenter's answer; it is read only when the user picks balance payment.
     */
    @Override
    public void isSetPayPwd(boolean isSetPwd) {
        isSetPayPwd = isSetPwd;
    }

    /**
     * Uses the ids from the intent rather than data.getId(), so this works before any order has
     * loaded; the result arrives in getOrderInfoSuccess.
     */
    void refreshOrderInfo() {
        mPresenter.getOrderInfo(new MapParamsBuilder()
                .put("orderId", orderId)
                .put("orderType", orderType)
                .get());
    }

    @Override
    public void confirmReceiptSuccess(Object o) {
        refreshOrderInfo();
    }

    @Override
    public void applyRefundSuccess(Object o) {
        refreshOrderInfo();
    }

    @Override
    public void applyReturnSuccess(Object o) {
        refreshOrderInfo();
    }

    /**
     * Balance payment success is handled the same way as a success reported through onPayCallBack.
     */
    @Override
    public void goPayBalanceSuccess(Object o) {
        onPaySuccess();
    }

    @Override
    public void goPayWeChatSuccess(WxPaySession entity) {
        // Hands the session returned for this order to PayFragment, which starts the WeChat app
        // payment from this activity.
        payFragment.reqWxAppPayment(entity, mActivity);
    }

    @Override
    public void goPayAliSuccess(AliSession s) {
        payFragment.reqAliAppPayment(s.getAliPaySdk(), mActivity);
    }

    /**
     * The views listed here are the ones onBindClick tells apart by id.
     */
    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnRefund, mBinding.btnGoPay, mBinding.btnConfirm};
    }

    boolean isSetPayPwd;

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.btnConfirm) {
            if (data == null) {
                return;
            }
            // Confirm sends a fixed orderType of 2 and the loaded order's id, not the orderType
            // field from the intent.
            mPresenter.confirmReceipt(new MapParamsBuilder()
                    .put("orderId", data.getId())
                    .put("orderType", 2)
                    .get());
        } else if (viewId == R.id.btnRefund) {
            if (data == null) {
                return;
            }
            // A refund request carries only the order id.
            mPresenter.applyRefund(new MapParamsBuilder().put("orderId", data.getId()).get());
        } else if (viewId == R.id.btnGoPay) {
            if (data == null) {
                return;
            }
            // Repeats the status-0 rule from setStatusAction, so stale data cannot start a payment
            // for an order that is no longer unpaid.
            if (data.getStatus() != 0) {
                return;
            }
            // The dialog shows the amount due; the selected pay way id picks the route: 1 for
            // Alipay, 2 for WeChat, 3 for balance, and any other id does nothing.
            PayWaySelectDialog dialog = new PayWaySelectDialog(mActivity, "立即支付", data.getPayMoney().toString());
            dialog.subscribe(payWayType -> {
                switch (payWayType.getId()) {
                    case 1:
                        // Payment requests identify the order by its transactionId, with orderType
                        // 1 and payType equal to the chosen id.
                        payFragment.goPayAli(new MapParamsBuilder()
                                .put("orderType", 1)
                                .put("payType", payWayType.getId())
                                .put("transactionId", data.getTransactionId())
                                .get());
                        break;
                    case 2:
                        //跳转微信支付
                        payFragment.goPayWeChat(new MapParamsBuilder()
                                .put("orderType", 1)
                                .put("payType", payWayType.getId())
                                .put("transactionId", data.getTransactionId())
                                .get());
                        break;
                    case 3:
                        //跳转余额支付
                        if (isSetPayPwd) {
                            // Request code 300 links this call to onActivityResult, which reads
                            // the entered password and sends the balance payment.
                            PaymentPasswordActivity.actionStartForResult(mActivity, data.getPayMoney(), "余额支付",
                                    300);
                        } else {
                            // When no password is set, only the subscriber value 1 opens
                            // PaymentPwdSetActivity; on return, onResume refreshes isSetPayPwd.
                            TextTipDialog dialog1 = new TextTipDialog(mActivity, "您还未设置支付密码,请前往设置", "", "取消", "前往设置");
                            dialog1.subscribe(integer -> {
                                if (integer == 1) {
                                    PaymentPwdSetActivity.actionStart(mActivity);
                                }
                            });
                            dialog1.show();
                        }
                        break;
                }
            });
            dialog.show();
        }
    }

    /**
     * The Intent parameter is named data and hides the order field, so the order is read as
     * this.data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 300) {
            //支付密码
            if (this.data == null) {
                return;
            }
            String pwd = data.getStringExtra("payment_password");
            // The loading dialog is shown before the balance request goes out through PayFragment
            // with payType 3.
            showLoadingDialog();
            payFragment.goPayBalance(new MapParamsBuilder()
                    .put("orderType", 1)
                    .put("payType", 3)
                    .put("payPassword", pwd)
                    .put("transactionId", this.data.getTransactionId())
                    .get());
        }
    }

    @Override
    public void onPayCallBack(PayResultCode payResultCode, PayWay type) {
        // Only success triggers a refresh; cancel and error only show a toast, and the pay way
        // argument is not used.
        switch (payResultCode) {
            case Pay_SUCCESS:
                onPaySuccess();
                break;
            case Pay_CANCEL:
                ToastUtils.showLong("支付取消！");
                break;
            case Pay_ERROR:
                ToastUtils.showLong("支付错误！");
                break;
        }
    }

    private void onPaySuccess() {
        refreshOrderInfo();
    }

    @Override
    public void finish() {
        // Set on every exit, including back, so the caller sees RESULT_OK whether or not anything
        // changed.
        setResult(RESULT_OK);
        super.finish();
    }
}

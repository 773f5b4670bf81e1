/*
 * Runs a wallet top-up in two server steps and then a payment SDK call. The user enters an amount
 * and ticks Alipay or WeChat. Submit sends the amount through the presenter, and the returned
 * order's transaction id goes to a second presenter call chosen by the selected pay way. That
 * call's session is handed to a PayFragment added without a view container, which reports back
 * through onPayCallBack. Only success closes the screen; cancel and error just show a toast.
 */
package com.obrinia.yitong.ui.activity.mine.purse;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.DecimalInputFilter;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.EditCheckFormat;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityRechargeBinding;
import com.obrinia.yitong.pay.PayFragment;
import com.obrinia.yitong.pay.PayResultCode;
import com.obrinia.yitong.pay.PayWay;
import com.obrinia.yitong.pay.ali.AliSession;
import com.obrinia.yitong.pay.wx.WxPaySession;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;
import com.obrinia.yitong.ui.presenter.RechargePresenter;
import com.obrinia.yitong.ui.view.RechargeView;

import java.math.BigDecimal;

public class RechargeActivity extends BaseMvpActivity<ActivityRechargeBinding, RechargePresenter> implements RechargeView, PayFragment.PayCallBack {
    /**
     * Added to the fragment manager in initView. Both goPay callbacks call into it, so it must
     * exist before any payment starts.
     */
    PayFragment payFragment;

    BigDecimal payMoney;
    /**
     * 1 selects the Ali branch and 2 the WeChat branch in userRechargeSuccess; any other value
     * starts no payment.
     */
    int payWay;
    final int DEFAULT_PAY_WAY=1;//默认支付方式

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, RechargeActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void initView() {
        setActivityTitle("充值");
        payFragment = new PayFragment();
        getSupportFragmentManager().beginTransaction().add(payFragment, "PayFragment").commit();
        // Set before initPayWay so the boxes show the default. The listeners are attached
        // afterwards in initCheckBox, so these first setChecked calls trigger none of them.
        payWay = DEFAULT_PAY_WAY;
        initPayWay();
        initCheckBox();
    }

    private void initCheckBox() {
        // The two listeners keep the boxes exclusive: checking one records its pay way and
        // unchecks the other. Unchecking does not reset payWay, so the last checked way stays
        // selected.
        mBinding.checkboxAli.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                payWay = 1;
                mBinding.checkboxWx.setChecked(false);
            }
        });
        mBinding.checkboxWx.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                payWay = 2;
                mBinding.checkboxAli.setChecked(false);
            }
        });
        // Limits the amount field to two digits after the decimal point.
        mBinding.etBalance.setFilters(new InputFilter[]{new DecimalInputFilter.Builder().setDecimalCount(2).build()});
    }

    private void initPayWay() {
        mBinding.checkboxAli.setChecked(payWay==1);
        mBinding.checkboxWx.setChecked(payWay==2);
    }


    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnSubmit};
    }

    @Override
    protected void onBindClick(View view) {
        if (!clickable()) return;
        int id = view.getId();
        if (id == R.id.btnSubmit) {
            attemptSubmit();
        }
    }

    private void attemptSubmit() {
        float money = EditCheckFormat.asFloat(mBinding.etBalance);
        if (money<=0f){
            ToastUtils.showLong("请输入充值金额");
            return;
        }
        // Built from the float's string form, so an entry of 12.5 prints as "12.5" and becomes
        // exactly 12.5, which is then sent as the money string.
        payMoney = new BigDecimal(String.valueOf(money));
        if (payWay<=0){
            ToastUtils.showLong("请选择支付方式");
            return;
        }
        showLoadingDialog();
        // The reply carries the created order and arrives in userRechargeSuccess.
        mPresenter.userRecharge(new MapParamsBuilder().put("money",payMoney.toString()).get());
    }

    @Override
    public void userRechargeSuccess(ShoppingOrderEntity bean) {
        // Both branches send orderType 2, the chosen payType and the order's transaction id. A
        // payWay other than 1 or 2 starts nothing.
        switch (payWay){
            case 1:
                mPresenter.goPayAli(new MapParamsBuilder().put("orderType",2).put("payType",payWay).put("transactionId",bean.getTransactionId()).get());
                break;
            case 2:
                mPresenter.goPayWeXin(new MapParamsBuilder().put("orderType",2).put("payType",payWay).put("transactionId",bean.getTransactionId()).get());
                break;
        }
    }

    @Override
    public void goPayAliSuccess(AliSession bean) {
        // Only the SDK string from the session is passed on, together with this activity.
        payFragment.reqAliAppPayment(bean.getAliPaySdk(),mActivity);
    }

    @Override
    public void goPayWeXinSuccess(WxPaySession bean) {
        // WeChat takes the whole session object rather than a single field.
        payFragment.reqWxAppPayment(bean,mActivity);
    }

    @Override
    public void onPayCallBack(PayResultCode resultCode, PayWay payWay) {
        // A result code other than these three cases is ignored.
        switch (resultCode){
            case Pay_SUCCESS:
                onPaySuccess();
                break;
            case Pay_CANCEL:
               //支付取消
                ToastUtils.showLong("支付取消！");
                break;
            case Pay_ERROR:
                ToastUtils.showLong("支付错误！");
                break;
        }
    }

    private void onPaySuccess() {
        ToastUtils.showShort("充值成功");
        // The screen closes only on a successful payment.
        finish();
    }
}

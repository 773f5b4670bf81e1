/*
 * Shows a paged list of the user's shop orders, filtered by status tabs, and handles payment and
 * after-sale actions for each order. SmartActivity supplies pull-to-refresh and load-more, with
 * pages handed to pageController. The selected tab's status goes into every page request. Adapter
 * callbacks first record the order in currentHandleOrder, then start a payment or a presenter
 * request. When that succeeds, refreshOrderById fetches the single order again and
 * getOrderInfoSuccess swaps it into the list in place. Payments go through a PayFragment that has
 * no UI. Its results come back through onPayCallBack and the go*Success methods. Balance payment
 * first collects a password from a separate activity under request code 300. The order detail page
 * returns under request code 106.
 */
package com.obrinia.yitong.shopping;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.smart.SmartActivity;
import com.obrinia.base.bean.PageBean;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.obrinia.yitong.databinding.ActivityMineOrderBinding;
import com.obrinia.yitong.pay.PayFragment;
import com.obrinia.yitong.pay.PayResultCode;
import com.obrinia.yitong.pay.PayWay;
import com.obrinia.yitong.pay.ali.AliSession;
import com.obrinia.yitong.pay.wx.WxPaySession;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;
import com.obrinia.yitong.shopping.part.OrderHelper;
import com.obrinia.yitong.shopping.part.PayWayEntity;
import com.obrinia.yitong.ui.activity.chat.money.PaymentPwdSetActivity;
import com.obrinia.yitong.ui.presenter.MineOrderPresenter;
import com.obrinia.yitong.ui.view.MineOrderView;
import com.obrinia.yitong.widget.adapter.ShoppingOrderAdapter;
import com.obrinia.yitong.widget.bean.OrderStatusBean;
import com.google.android.material.tabs.TabLayout;
import com.solnelor.payment.activity.PaymentPasswordActivity;

import java.util.ArrayList;
import java.util.List;

public class MineOrderActivity extends SmartActivity<ActivityMineOrderBinding, MineOrderPresenter, ShoppingOrderEntity, ShoppingOrderAdapter> implements MineOrderView, PayFragment.PayCallBack {

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, MineOrderActivity.class));
        AnimatorController.startFromRight(activity);
    }


    List<OrderStatusBean> orderStatusBeanList;

    /**
     * Always one entry of orderStatusBeanList; its status filters every page request.
     */
    OrderStatusBean currentOrderStatusBean;
    PayFragment payFragment;

    @Override
    protected void initView() {
        super.initView();
        setActivityTitle("我的订单");
        orderStatusBeanList = OrderHelper.createStatusList();
        // Defaults to the first status, which matches tab position 0.
        currentOrderStatusBean = orderStatusBeanList.get(0);
        setTabLayout();
        reqPageList(1);
        payFragment = new PayFragment();
        // Added with a tag and no container, so the fragment has no view and only handles payment
        // work.
        getSupportFragmentManager().beginTransaction().add(payFragment, "PayFragment").commit();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pay-password state is asked for again on each resume, so it is up to date after the
        // user returns from PaymentPwdSetActivity. The answer arrives in isSetPayPwd(boolean).
        payFragment.isSetPayPwd();
    }

    private void initEvent() {
        mAdapter.setCallBack(new ShoppingOrderAdapter.CallBack() {
            @Override
            public void onOrderPayAction(ShoppingOrderEntity order, PayWayEntity payWay) {
                // The order is recorded before any payment starts, so the later success, callback
                // or activity-result handlers know which order to refresh.
                currentHandleOrder = order;
                // The pay-way id is also sent as payType. Ids 1, 2 and 3 take the branches their
                // comments label, and any other id does nothing.
                switch (payWay.getId()) {
                    case 1:
                        //支付宝支付
                        payFragment.goPayAli(new MapParamsBuilder()
                                .put("orderType", 1)
                                .put("payType", payWay.getId())
                                .put("transactionId", order.getTransactionId()).get()
                        );
                        return;
                    case 2:
                        //微信支付
                        payFragment.goPayWeChat(new MapParamsBuilder()
                                .put("orderType", 1)
                                .put("payType", payWay.getId())
                                .put("transactionId", order.getTransactionId()).get()
                        );
                        return;
                    case 3:
                        //余额支付

                        if (isSetPayPwd) {
                            // Request code 300 sends the entered password back to
                            // onActivityResult; the order's payMoney is passed in for display.
                            PaymentPasswordActivity.actionStartForResult(mActivity, order.getPayMoney(), "余额支付", 300);
                        } else {
                            TextTipDialog returnDialog = new TextTipDialog(mActivity, "您还未设置支付密码,请前往设置", "", "取消", "前往设置");
                            // Only an emitted value of 1 opens password setup; any other value
                            // just closes the dialog.
                            returnDialog.subscribe(integer -> {
                                if (integer == 1) {
                                    PaymentPwdSetActivity.actionStart(mActivity);
                                }
                            });
                            returnDialog.show();

                        }
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void attemptConfirmReceipt(ShoppingOrderEntity order) {
                currentHandleOrder = order;
                showLoadingDialog();
                mPresenter.confirmReceipt(new MapParamsBuilder().put("orderId", order.getId()).get());
            }

            @Override
            public void attemptRefund(ShoppingOrderEntity order) {
                currentHandleOrder = order;
                showLoadingDialog();
                mPresenter.applyRefund(new MapParamsBuilder().put("orderId", order.getId()).get());
            }

            @Override
            public void attemptReturn(ShoppingOrderEntity order) {
                currentHandleOrder = order;
                showLoadingDialog();
                mPresenter.applyReturn(new MapParamsBuilder().put("orderId", order.getId()).get());
            }

            @Override
            public void attemptViewLogistics(ShoppingOrderEntity order) {
                // Viewing logistics has no follow-up refresh, so currentHandleOrder is left
                // unchanged.
                LogisticsInfoActivity.actionStart(mActivity, order.getId());
            }

        });
    }


    ShoppingOrderEntity currentHandleOrder;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 300) {
            // 余额支付
            String password = data.getStringExtra("payment_password");
            if (!TextUtils.isEmpty(password)) {
                // currentHandleOrder is set by the adapter callbacks and onSmartItemClick. Without
                // it there is no transactionId to pay.
                if (currentHandleOrder == null) {
                    return;
                }
                showLoadingDialog();
                // The success reply arrives in goPayBalanceSuccess, which runs the common
                // onPaySuccess path.
                payFragment.goPayBalance(new MapParamsBuilder()
                        .put("orderType", 1)
                        .put("payType", 3)
                        .put("payPassword", password)
                        .put("transactionId", currentHandleOrder.getTransactionId()).get());
            }
        }
        if (requestCode == 106) {
            if (currentHandleOrder == null) {
                return;
            }
            // The order opened from onSmartItemClick is fetched again after the detail page
            // returns RESULT_OK.
            refreshOrderById(currentHandleOrder.getId());
        }
    }

    /**
     * Tab titles follow the order of orderStatusBeanList, so a tab's position indexes straight
     * into that list.
     */
    private List<String> createTabs() {
        List<String> list = new ArrayList<>();
        for (OrderStatusBean orderStatusBean : orderStatusBeanList) {
            list.add(orderStatusBean.getName());
        }
        return list;
    }

    private void setTabLayout() {
        for (String s : createTabs()) {
            mBinding.tlStatus.addTab(mBinding.tlStatus.newTab().setText(s));

        }
        mBinding.tlStatus.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs changes the status filter and reloads from page 1.
                currentOrderStatusBean = orderStatusBeanList.get(tab.getPosition());
                showLoadingDialog();
                reqPageList(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the tab that is already selected reloads page 1 the same way.
                currentOrderStatusBean = orderStatusBeanList.get(tab.getPosition());
                showLoadingDialog();
                reqPageList(1);

            }
        });
    }


    @Override
    protected void setSmartView() {
        // Hands the refresh layout and list to the base class, which drives refresh and load-more
        // through them.
        smartRefreshLayout = mBinding.smartRefreshLayout;
        recyclerView = mBinding.recyclerView;
    }

    @Override
    protected void onSmartItemClick(int pos) {
        ShoppingOrderEntity data = mAdapter.getData().get(pos);
        // Recorded so that the request-code-106 result knows which order to re-fetch.
        currentHandleOrder = data;
        ShoppingOrderDetailsActivity.actionStartForResult(mActivity, data.getId(), 1, 106);
    }

    @Override
    protected void onSmartLoadMore(int page) {
        reqPageList(page);
    }

    @Override
    protected void onSmartRefresh() {
        reqPageList(1);
    }

    @Override
    protected ShoppingOrderAdapter getAdapter() {
        // Starts empty; pageController fills it from userOrderListSuccess.
        return new ShoppingOrderAdapter(null);
    }

    void reqPageList(int page) {
        // Ten orders per page, filtered by the current tab. For example, page 2 on tab 1 sends
        // currentPage 2, pageSize 10 and the status of orderStatusBeanList.get(1).
        mPresenter.userOrderList(new MapParamsBuilder()
                .put("currentPage", page)
                .put("pageSize", 10)
                .put("status", currentOrderStatusBean.getStatus())
                .get()
        );
    }

    @Override
    public void userOrderListSuccess(PageBean<ShoppingOrderEntity> res) {
        pageController.makeData(res);
    }

    @Override
    public void getOrderInfoSuccess(ShoppingOrderEntity res) {
        // A negative index means the order is no longer in the loaded list, for example after a
        // tab change, so the reply is dropped.
        int i = mAdapter.indexById(res.getId());
        if (i >= 0) {
            mAdapter.getData().set(i, res);
            mAdapter.notifyItemChanged(i);
        }

    }

    @Override
    public void confirmReceiptSuccess(Object res) {
        // Each of the three after-sale success handlers re-fetches only the handled order, not the
        // whole page.
        if (currentHandleOrder != null) {
            refreshOrderById(currentHandleOrder.getId());
        }
    }

    @Override
    public void applyRefundSuccess(Object res) {
        if (currentHandleOrder != null) {
            refreshOrderById(currentHandleOrder.getId());
        }
    }

    @Override
    public void applyReturnSuccess(Object res) {
        if (currentHandleOrder != null) {
            refreshOrderById(currentHandleOrder.getId());
        }
    }

    @Override
    public void onPayCallBack(PayResultCode code, PayWay payWay) {
        // Only success, cancel and error are acted on; any other code is ignored.
        switch (code) {
            case Pay_SUCCESS:
                onPaySuccess();
                return;
            case Pay_CANCEL:
                ToastUtils.showLong("支付取消！");
                return;
            case Pay_ERROR:
                ToastUtils.showLong("支付错误！");
                return;
            default:
        }
    }


    /**
     * Stays false until the first isSetPayPwd answer, so balance payment shows the setup dialog
     * until then.
     */
    boolean isSetPayPwd = false;

    @Override
    public void isSetPayPwd(boolean isSetPayPwd) {
        this.isSetPayPwd = isSetPayPwd;
    }

    @Override
    public void goPayWeChatSuccess(WxPaySession res) {
        // The server's WeChat session is handed to the fragment to launch app payment; the final
        // outcome arrives in onPayCallBack.
        payFragment.reqWxAppPayment(res, mActivity);
    }

    @Override
    public void goPayBalanceSuccess(Object res) {
        // Balance payment has no SDK step, so the server's success reply counts as paid.
        onPaySuccess();
    }

    @Override
    public void goPayAliSuccess(AliSession res) {
        // Only the SDK string from the Alipay session is passed on; the outcome again comes
        // through onPayCallBack.
        payFragment.reqAliAppPayment(res.getAliPaySdk(), mActivity);
    }

    private void onPaySuccess() {
        ToastUtils.showShort("支付成功");
        if (currentHandleOrder != null) {
            refreshOrderById(currentHandleOrder.getId());
        }
    }

    /**
     * The reply goes to getOrderInfoSuccess, which replaces the matching row.
     */
    private void refreshOrderById(long orderId) {
        mPresenter.getOrderInfo(new MapParamsBuilder()
                .put("orderId", orderId).get());
    }
}

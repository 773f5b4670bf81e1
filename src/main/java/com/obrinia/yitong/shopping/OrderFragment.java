/*
 * Shows the user's shopping orders in tabs by status, with paged loading, pull-to-refresh and
 * per-row actions: pay, confirm receipt, refund, return and view logistics. Each row action
 * records its order in `currentHandleOrder`, then sends a presenter request. Its success callback,
 * or a returning activity result, calls `refreshOrderById`, and `getOrderInfoSuccess` swaps the
 * updated order into its row. Payment goes through a headless `PayFragment`. Alipay and WeChat
 * first fetch a session and then hand it to the SDK. Balance payment first collects a password
 * through an activity result and requires that a payment password has been set. The header also
 * offers a search entry and an edge menu for group chat, adding friends and scanning.
 */
package com.obrinia.yitong.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.smart.SmartFragment;
import com.obrinia.base.bean.PageBean;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.part.RequestKeys;
import com.obrinia.qr.activity.CaptureActivity;
import com.obrinia.ui.dialog.EdgeMenuDialog;
import com.obrinia.ui.dialog.s1.TextTipDialog;
import com.obrinia.ui.part.EDGE;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.FragmentOrderBinding;
import com.obrinia.yitong.pay.PayFragment;
import com.obrinia.yitong.pay.PayResultCode;
import com.obrinia.yitong.pay.PayWay;
import com.obrinia.yitong.pay.ali.AliSession;
import com.obrinia.yitong.pay.wx.WxPaySession;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;
import com.obrinia.yitong.shopping.part.OrderHelper;
import com.obrinia.yitong.shopping.part.PayWayEntity;
import com.obrinia.yitong.support.AppSettingUtils;
import com.obrinia.yitong.support.HawkUtils;
import com.obrinia.yitong.ui.activity.chat.money.PaymentPwdSetActivity;
import com.obrinia.yitong.ui.activity.contact.AddContactActivity;
import com.obrinia.yitong.ui.activity.contact.LocalSearchActivity;
import com.obrinia.yitong.ui.activity.contact.SelectContactActivity;
import com.obrinia.yitong.ui.presenter.MineOrderPresenter;
import com.obrinia.yitong.ui.view.MineOrderView;
import com.obrinia.yitong.widget.adapter.ShoppingOrderAdapter;
import com.obrinia.yitong.widget.bean.OrderStatusBean;
import com.google.android.material.tabs.TabLayout;
import com.solnelor.payment.activity.PaymentPasswordActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends SmartFragment<FragmentOrderBinding, MineOrderPresenter, ShoppingOrderEntity, ShoppingOrderAdapter>
        implements MineOrderView, PayFragment.PayCallBack {

    /**
     * The order the last row action or tap targeted. Payment, receipt, refund, return and details
     * results reload this order by id, so it must be set before each request is sent.
     */
    ShoppingOrderEntity currentHandleOrder;
    /**
     * The status filter sent with every page request, and it is replaced when a tab is selected.
     */
    OrderStatusBean currentOrderStatusBean;
    List<OrderStatusBean> orderStatusBeanList;
    /**
     * Shared payment helper. Its session callbacks and final result return through the
     * `PayCallBack` methods below.
     */
    PayFragment payFragment;

    /**
     * Cached answer of `payFragment.isSetPayPwd()`, which is refreshed on every resume and read
     * when balance payment is chosen.
     */
    boolean isSetPayPwd = false;

    /**
     * `isUseForActivity` switches between the activity header with a return button and the
     * fragment header.
     */
    public OrderFragment(boolean isUseForActivity) {
        this.isUseForActivity = isUseForActivity;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        setFragmentTitle("订单");
        // The first status is the initial filter, and it matches the first tab added in
        // `setTabLayout`.
        orderStatusBeanList = OrderHelper.createStatusList();
        currentOrderStatusBean = orderStatusBeanList.get(0);

        setTabLayout();
        reqPageList(1);

        payFragment = new PayFragment();
        // Adds `PayFragment` without a view so it can run payment requests and results for this
        // screen.
        getFragmentManager().beginTransaction().add(payFragment, "PayFragment").commit();
        payFragment.setPayCallBack(this);

        initEvent();

        setUI();

    }

    private void setUI() {
        mBinding.tvTitleName.setText("订单");
        mBinding.tvTitle.setText("我的订单");
        mBinding.layFragmentTitle.setVisibility(isUseForActivity ? View.GONE : View.VISIBLE);
        mBinding.layActivityTitle.setVisibility(isUseForActivity ? View.VISIBLE : View.GONE);
        mBinding.layReturn.setVisibility(isUseForActivity ? View.VISIBLE : View.INVISIBLE);

        if (HawkUtils.getShowVersion()) {
            mBinding.evMore.setVisibility(View.VISIBLE);
        } else {
            mBinding.evMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries the password state on each resume, so returning from the password setup
        // screen updates `isSetPayPwd`.
        payFragment.isSetPayPwd();
    }


    private void initEvent() {
        mAdapter.setCallBack(new ShoppingOrderAdapter.CallBack() {
            @Override
            public void onOrderPayAction(ShoppingOrderEntity order, PayWayEntity target) {
                currentHandleOrder = order;
                // Pay way ids: 1 is Alipay, 2 is WeChat and 3 is balance. Any other id does
                // nothing. The first two send the order's `transactionId` with `orderType` 1.
                switch (target.getId()) {
                    case 1:
                        payFragment.goPayAli(new MapParamsBuilder()
                                .put("orderType", 1)
                                .put("payType", target.getId())
                                .put("transactionId", order.getTransactionId())
                                .get());
                        break;
                    case 2:
                        payFragment.goPayWeChat(new MapParamsBuilder()
                                .put("orderType", 1)
                                .put("payType", target.getId())
                                .put("transactionId", order.getTransactionId())
                                .get());
                        break;
                    case 3:
                        // Balance payment opens the password screen for request 300, and
                        // `onActivityResult` then sends the payment with the entered password.
                        if (isSetPayPwd) {
                            PaymentPasswordActivity.actionStartForResult(OrderFragment.this, order.getPayMoney(), "余额支付", 300);
                        } else {
                            TextTipDialog dialog = new TextTipDialog(mActivity, "您还未设置支付密码,请前往设置", "", "取消", "前往设置");
                            dialog.subscribe(index -> {
                                // Index 1 is the "前往设置" button, which opens payment password
                                // setup.
                                if (index == 1) {
                                    PaymentPwdSetActivity.actionStart(mActivity);
                                }
                            });
                            dialog.show();
                        }
                        break;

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
                // Shows logistics only, so it does not change `currentHandleOrder`.
                LogisticsInfoActivity.actionStart(mActivity, order.getId());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 300:
                // An empty or missing password sends nothing. A null `currentHandleOrder` also
                // stops the request, because the payment needs its `transactionId`.
                String payment_password = data.getStringExtra("payment_password");
                if (!TextUtils.isEmpty(payment_password)) {
                    if (currentHandleOrder == null) return;
                    showLoadingDialog();
                    payFragment.goPayBalance(new MapParamsBuilder()
                            .put("orderType", 1)
                            .put("payType", 3)
                            .put("payPassword", payment_password)
                            .put("transactionId", currentHandleOrder.getTransactionId())
                            .get());
                }
                break;

            // 106 is the details screen opened by a row tap, and on return that order is reloaded
            // because it may have changed there.
            case 106:
                if (currentHandleOrder == null) return;
                refreshOrderById(currentHandleOrder.getId());
                break;
        }
    }

    /**
     * Tab titles follow the order of `orderStatusBeanList`, so a tab position indexes the same
     * status bean.
     */
    private List<String> createTabs() {
        List<String> tabs = new ArrayList<>();
        for (OrderStatusBean item : orderStatusBeanList) {
            tabs.add(item.getName());
        }
        return tabs;
    }

    private void setTabLayout() {
        for (String tabStr : createTabs()) {
            mBinding.tlStatus.addTab(mBinding.tlStatus.newTab().setText(tabStr));
        }

        mBinding.tlStatus.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs resets to page 1 with the new status.
                currentOrderStatusBean = orderStatusBeanList.get(tab.getPosition());
                showLoadingDialog();
                reqPageList(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab reloads page 1 as well.
                currentOrderStatusBean = orderStatusBeanList.get(tab.getPosition());
                showLoadingDialog();
                reqPageList(1);
            }
        });
    }


    @Override
    protected void setSmartView() {
        smartRefreshLayout = mBinding.smartRefreshLayout;
        recyclerView = mBinding.recyclerView;
    }

    @Override
    protected void onSmartItemClick(int position) {
        // Records the tapped order so the details result (106) can refresh it.
        currentHandleOrder = mAdapter.getData().get(position);
        ShoppingOrderDetailsActivity.actionStartForResult(this, currentHandleOrder.getId(), 1, 106);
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
        // Starts with no data, and rows arrive through `pageController.makeData`.
        return new ShoppingOrderAdapter(null);
    }


    /**
     * Requests 10 orders per page with the current tab's status. Page 1 is used for the first
     * load, for tab changes and for refresh.
     */
    void reqPageList(int page) {
        mPresenter.userOrderList(new MapParamsBuilder()
                .put("currentPage", page)
                .put("pageSize", 10)
                .put("status", currentOrderStatusBean.getStatus()).get());
    }

    @Override
    public void userOrderListSuccess(PageBean<ShoppingOrderEntity> pageBean) {
        pageController.makeData(pageBean);
    }

    @Override
    public void getOrderInfoSuccess(ShoppingOrderEntity data) {
        // Replaces only the row with the same id. If the order is no longer in the loaded list,
        // the index is negative and nothing changes.
        int index = mAdapter.indexById(data.getId());
        if (index >= 0) {
            mAdapter.getData().set(index, data);
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void confirmReceiptSuccess(Object o) {
        if (currentHandleOrder != null) {
            refreshOrderById(currentHandleOrder.getId());
        }
    }

    @Override
    public void applyRefundSuccess(Object o) {
        if (currentHandleOrder != null) {
            refreshOrderById(currentHandleOrder.getId());
        }
    }

    @Override
    public void applyReturnSuccess(Object o) {
        if (currentHandleOrder != null) {
            refreshOrderById(currentHandleOrder.getId());
        }
    }

    @Override
    public void onPayCallBack(PayResultCode code, PayWay payWay) {
        // Only success refreshes the order. Cancel and error show a toast.
        switch (code) {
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

    @Override
    public void isSetPayPwd(boolean bool) {
        isSetPayPwd = bool;
    }

    @Override
    public void goPayWeChatSuccess(WxPaySession data) {
        // The WeChat session from the server is passed to the WeChat SDK. The final outcome comes
        // back through `onPayCallBack`.
        payFragment.reqWxAppPayment(data, mActivity);
    }

    @Override
    public void goPayBalanceSuccess(Object o) {
        // Balance payment has no SDK step, so server success counts as paid at once.
        onPaySuccess();
    }

    @Override
    public void goPayAliSuccess(AliSession data) {
        // The Alipay payload from the session is handed to the Alipay SDK. The final outcome comes
        // back through `onPayCallBack`.
        payFragment.reqAliAppPayment(data.getAliPaySdk(), mActivity);
    }

    private void onPaySuccess() {
        ToastUtils.showShort("支付成功");
        if (currentHandleOrder != null) {
            refreshOrderById(currentHandleOrder.getId());
        }
    }

    private void refreshOrderById(long orderId) {
        mPresenter.getOrderInfo(new MapParamsBuilder().put("orderId", orderId).get());
    }

    /**
     * Each row holds a label and an icon for the edge menu. The row order matches the indices that
     * `onDialogIndex` handles: 0 for group chat, 1 for adding friends and 2 for scanning.
     */
    Object[][] mDialogData = {
            {"发起群聊", R.mipmap.ic_start_group},
            {"添加好友", R.mipmap.ic_add_friends},
            {"扫一扫", R.mipmap.ic_zxing},};
    EdgeMenuDialog mDialog = null;
    boolean isUseForActivity;

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.evMore,
                mBinding.evSearch
        };
    }

    @Override
    protected void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.evMore:
                getEdgeDialog().show();
                break;
            case R.id.evSearch:
                LocalSearchActivity.actionStart(mActivity);
                break;
        }
    }

    private EdgeMenuDialog getEdgeDialog() {
        final OrderFragment that = this;
        // Builds a new right-edge dialog on each call and overwrites `mDialog`. Selection indices
        // are forwarded to `onDialogIndex`.
        mDialog = new EdgeMenuDialog.Builder(mActivity).edge(EDGE.RIGHT)
                .dim(0.1f).topMargin(45)
                .data(mDialogData)
                .radius(5).ivHeight(26).ivWidth(26).rightMargin(5).txtColor(getResources().getColor(R.color.white))
                .angleToEdge(15).ivLeftMargin(10).itemTvPadding(5, 20).space(5)
                .backgroundColor(R.color.menu_dialog_bg).itemPressedColor(R.color.menu_dialog_bg_deep)
                .subscribe(index -> that.onDialogIndex((int) index))
                .build();
        return mDialog;
    }

    private void onDialogIndex(int index) {
        switch (index) {
            case 0:
                SelectContactActivity.actionStartForResult(mActivity, "发起群聊", "完成", RequestKeys.SELECT_CONTACT,
                        null, null, null, null);
                break;
            case 2:
                // Scanning first requests the QR permissions. If they are denied, the app settings
                // page opens so the user can grant them.
                addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_QR)
                        .as(bindAutoDispose()).subscribe(granted -> {
                            if (granted) {
                                CaptureActivity.actionStartForResult(mActivity);
                            } else {
                                AppSettingUtils.attemptOpenAuth(mActivity);
                            }
                        }));
                break;
            case 1:
                AddContactActivity.actionStart(mActivity);
                break;
        }
    }

}

/*
 * Shows the carrier name, tracking number and tracking history for one order. initView fires two
 * independent requests at once: the order details and the logistics query. Both can write the
 * carrier and tracking number into the same header views. The logisticsShown flag lets the
 * logistics answer win whichever arrives first. If it lands first, the later order answer is
 * dropped. If the order answer lands first, the logistics answer overwrites it. Each response
 * hides the loading dialog, and an error shows its message as a long toast.
 */
package com.obrinia.yitong.shopping;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;
import com.obrinia.yitong.R;
import com.obrinia.yitong.api.HttpManager;
import com.obrinia.yitong.databinding.ActivityLogisticsInfoBinding;
import com.obrinia.yitong.shopping.entity.LogisticBean;
import com.obrinia.yitong.shopping.entity.LogisticInfoBean;
import com.obrinia.yitong.shopping.entity.ShoppingOrderEntity;
import com.obrinia.yitong.shopping.part.LogisticAdapter;

import java.util.Map;

/**
 * 说明：物流信息
 */
public class LogisticsInfoActivity extends BaseActivity<ActivityLogisticsInfoBinding> {
    public static void actionStart(Activity activity, long orderId) {
        Intent intent = new Intent(activity, LogisticsInfoActivity.class);
        intent.putExtra("LONG", orderId);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    long orderId;

    // Set once the logistics query has filled the header; its values take precedence.
    boolean logisticsShown;

    @Override
    protected boolean beforeSetContentView() {
        orderId = getIntent().getLongExtra("LONG", 0);
        // A missing extra reads as 0, so any absent or non-positive order id makes this return
        // true.
        return orderId <= 0;
    }

    @Override
    protected void setStatusBarAboveM(View contentView) {
        StatusBarUtils.setLightMode(mActivity);
        StatusBarUtils.setFakeStatusParams(contentView, getResources().getColor(R.color.transparent), 255);
    }

    @Override
    protected void initView() {
        setActivityTitle("物流信息");
        initRecyclerView();
        // Both requests use the same order id. The order request also sends orderType 1, the same
        // orderType value used for payments in MineOrderActivity.
        getOrderInfo(new MapParamsBuilder().put("orderId", orderId).put("orderType", 1).get());
        // This request is not chained after getOrderInfo, so the two replies can arrive in either
        // order.
        queryLogistics(new MapParamsBuilder().put("orderId", orderId).get());


    }

    LogisticAdapter mAdapter;

    private void initRecyclerView() {
        // The adapter starts with null data; queryLogistics later fills it through getData().
        mAdapter = new LogisticAdapter(null);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    public void queryLogistics(Map<String, Object> params) {
        // The result goes through RxHelper.handleResult, is bound to this activity's lifecycle
        // through auto-dispose, and the subscription is registered with addDisposable.
        addDisposable(HttpManager.serviceApi().queryLogistics(params, LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<LogisticInfoBean>(this) {

                    @Override
                    protected void _onNext(LogisticInfoBean res) {
                        hideLoadingDialog();
                        mBinding.tvAdName.setText(res.getCompanyName());
                        mBinding.tvTid.setText(res.getNumber());
                        // The flag is set before the result-list check, so a reply with no entries
                        // still stops the order details from overwriting the header.
                        logisticsShown = true;
                        // Old entries are cleared before the null check, so a second reply
                        // replaces the list rather than adding to it.
                        mAdapter.getData().clear();
                        if (res.getResultList() == null) {
                            return;
                        }
                        // Each entry's type is worked out from its index and the total count. With
                        // three entries the calls are getType(0,3), getType(1,3) and getType(2,3).
                        for (int i = 0; i < res.getResultList().size(); i++) {
                            res.getResultList().get(i).setType(LogisticBean.getType(i, res.getResultList().size()));
                        }
                        mAdapter.getData().addAll(res.getResultList());

                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void _onError(String errorMessage) {
                        hideLoadingDialog();
                        ToastUtils.showLong(errorMessage);

                    }
                }));

    }

    public void getOrderInfo(Map<String, Object> params) {
        addDisposable(HttpManager.serviceApi().getOrderInfo(params, LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<ShoppingOrderEntity>(this) {

                    @Override
                    protected void _onNext(ShoppingOrderEntity res) {
                        hideLoadingDialog();
                        // The work is passed to getOrderInfoSuccess, which applies the
                        // logisticsShown rule.
                        getOrderInfoSuccess(res);
                    }

                    @Override
                    protected void _onError(String errorMessage) {
                        hideLoadingDialog();
                        ToastUtils.showLong(errorMessage);

                    }
                }));

    }

    private void getOrderInfoSuccess(ShoppingOrderEntity entity) {
        // Once the logistics reply has filled the header, the order's own carrier fields are
        // ignored.
        if (logisticsShown) {
            return;
        }
        mBinding.tvAdName.setText(entity.getLogisticsName());
        mBinding.tvTid.setText(entity.getLogisticsNumber());
    }
}

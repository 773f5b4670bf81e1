/*
 * Shows one red packet's details, looked up by its trade number, and lists who has received it.
 * The trade number and sender flag arrive through the intent in beforeSetContentView. initView
 * sets up an empty receiver list and requests the details. getLuckyMoneyDetailSuccess fills the
 * header and the list, and keeps the bean. If the screen finishes after the details have loaded,
 * it returns RESULT_OK with whether anyone received the packet.
 */
package com.obrinia.yitong.ui.activity.chat.money;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityRedPackageDetailsBinding;
import com.obrinia.yitong.ui.activity.mine.purse.RedPackageRecordActivity;
import com.obrinia.yitong.ui.presenter.RedPackageDetailsPresenter;
import com.obrinia.yitong.ui.view.RedPackageDetailsView;
import com.obrinia.yitong.widget.adapter.RedPackageReceiverAdapter;
import com.obrinia.yitong.widget.bean.RedPackageBean;

/**
 * 红包详情
 */
public class RedPackageDetailsActivity extends BaseMvpActivity<ActivityRedPackageDetailsBinding, RedPackageDetailsPresenter> implements RedPackageDetailsView {

    /*-----------------------------参数--------------------------------------*/
    String outTradeNo;
    /**
     * Defaults to true when the extra is missing from the intent.
     */
    boolean isSender;

    /*-----------------------------数据--------------------------------------*/
    RedPackageReceiverAdapter mAdapter;
    /**
     * Stays null until the details load; finish uses this to decide whether to set a result.
     */
    RedPackageBean redPackageBean;

    public static void actionStartForResult(Activity activity, String outTradeNo, boolean isSender, int requestCode) {
        Intent intent = new Intent(activity, RedPackageDetailsActivity.class);
        // The extra keys "STR" and "BLN" must match the keys read in beforeSetContentView.
        intent.putExtra("STR", outTradeNo);
        intent.putExtra("BLN", isSender);
        activity.startActivityForResult(intent, requestCode);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        this.outTradeNo = getIntent().getStringExtra("STR");
        this.isSender = getIntent().getBooleanExtra("BLN", true);
        // Returns true exactly when no trade number was passed.
        return TextUtils.isEmpty(outTradeNo);
    }

    @Override
    protected void initView() {
        setActivityTitle("红包详情");
        initRecyclerView();

        //获取红包详情
        mPresenter.getLuckyMoneyDetail(new MapParamsBuilder()
                .put("outTradeNo", outTradeNo)
                .get());
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        // The adapter starts with no data, and its list is filled later in the success callback.
        mAdapter = new RedPackageReceiverAdapter(null);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getLuckyMoneyDetailSuccess(RedPackageBean entity) {
        this.redPackageBean = entity;
        //祝福语
        String blessingMessage = TextUtils.isEmpty(entity.getBlessingMsg()) ? "恭喜发财，大吉大利" : entity.getBlessingMsg();
        mBinding.tvBlessingMessage.setText(blessingMessage);
        //发送人信息
        Glide.with(mActivity).load(entity.getSenderImg()).into(mBinding.ivAvatar);
        mBinding.tvName.setText(entity.getSenderName());
        //红包金额
        mBinding.tvMoney.setText(entity.getRedMoney().toString());
        //描述信息
        boolean isGet = entity.getReceiveUser() != null && !entity.getReceiveUser().isEmpty();
        String describeStr = isGet ? "红包已领取" : "红包金额" + entity.getRedMoney().toString() + "元,等待领取";
        mBinding.tvStatusDescribe.setText(describeStr);

        //刷新列表
        mAdapter.getData().clear();
        if (entity.getReceiveUser() != null && !entity.getReceiveUser().isEmpty()) {
            mAdapter.getData().addAll(entity.getReceiveUser());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.tvRecord};
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) return;
        switch (v.getId()) {
            case R.id.tvRecord:
                RedPackageRecordActivity.actionStart(mActivity);
                break;
        }
    }

    @Override
    public void finish() {
        // If the details never loaded, no result is set, and the caller receives Android's default
        // RESULT_CANCELED with no data.
        if (redPackageBean != null) {
            //是否领取了
            boolean isReceived = redPackageBean.getReceiveUser() != null && !redPackageBean.getReceiveUser().isEmpty();
            Intent intent = new Intent();
            intent.putExtra("isReceived", isReceived);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

}

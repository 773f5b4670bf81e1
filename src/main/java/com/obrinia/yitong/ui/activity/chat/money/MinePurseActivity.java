/*
 * Shows the user's wallet balance and links to the recharge, withdrawal and bill screens. Each
 * time the screen resumes it asks the presenter for the balance. The presenter answers through
 * getMyBalanceSuccess, which writes the amount into the layout. The title and the balance label
 * are chosen once in initView from a stored flag.
 */
package com.obrinia.yitong.ui.activity.chat.money;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityMinePurseBinding;
import com.obrinia.yitong.support.HawkUtils;
import com.obrinia.yitong.ui.activity.mine.purse.RechargeActivity;
import com.obrinia.yitong.ui.activity.mine.purse.RecordActivity;
import com.obrinia.yitong.ui.activity.mine.purse.WithDrawActivity;
import com.obrinia.yitong.ui.presenter.MinePursePresenter;
import com.obrinia.yitong.ui.view.MinePurseView;

import java.math.BigDecimal;

/**
 * 我的钱包
 */
public class MinePurseActivity extends BaseMvpActivity<ActivityMinePurseBinding, MinePursePresenter> implements MinePurseView {


    /**
     * Starts the screen, then plays the slide-in-from-right transition on the calling activity.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, MinePurseActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void initView() {
        // One stored flag sets both the title and the label, so their wording always matches: true
        // gives the wallet wording and false gives the card-pack wording.
        boolean showVersion = HawkUtils.getShowVersion();
        setActivityTitle(showVersion ? "钱包" : "购物卡包");
        mBinding.tvYe.setText(showVersion ? "钱包余额" : "卡包余额");
    }

    @Override
    public void getMyBalanceSuccess(BigDecimal balance) {
        // "%s" uses BigDecimal.toString, so the balance keeps its scale; 12.50 shows as 12.50.
        mBinding.tvAmount.setText(String.format("%s", balance));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting the balance in onResume rather than initView refreshes it after the user
        // comes back from the recharge or withdrawal screen.
        mPresenter.getMyBalance();
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnAction, mBinding.layWithdraw, mBinding.layMineBill};
    }

    @Override
    protected void onBindClick(View v) {
        // Taps are ignored whenever clickable() returns false.
        if (!clickable()) return;
        switch (v.getId()) {
            case R.id.btnAction:
                RechargeActivity.actionStart(mActivity);
                break;
            case R.id.layMineBill:
                //我的账单
                RecordActivity.actionStart(mActivity);
                break;

            case R.id.layWithdraw:
                //提现
                WithDrawActivity.actionStart(mActivity);
                break;
        }
    }
}

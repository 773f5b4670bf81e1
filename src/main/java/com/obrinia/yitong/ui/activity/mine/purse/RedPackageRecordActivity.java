/*
 * Shows red-packet records as two swipeable tabs, received and sent. Each tab is an instance of
 * the same list fragment, told apart only by a purpose number in its arguments. The tab strip is
 * bound to the pager after the adapter is set.
 */
package com.obrinia.yitong.ui.activity.mine.purse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.yitong.databinding.ActivityRedPackageRecordBinding;
import com.obrinia.yitong.ui.fragment.RedPackageRecordFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class RedPackageRecordActivity extends BaseActivity<ActivityRedPackageRecordBinding> {
    /**
     * Built once in initView and owned by the pager.
     */
    FragmentPagerItemAdapter adapter;

    /**
     * 打开这个界面
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, RedPackageRecordActivity.class));
        AnimatorController.startFromRight(activity);
    }
    @Override
    protected void initView() {
        setActivityTitle("红包记录");
        // Tab order fixes position 0 as received (purpose 4) and position 1 as sent (purpose 3).
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(mActivity)
                .add("收到的红包", RedPackageRecordFragment.class,getBundle(4))
                .add("发出的红包", RedPackageRecordFragment.class,getBundle(3))
                .create());
        mBinding.viewPager.setAdapter(adapter);
        // A limit of 3 is larger than the two pages, so both fragments are kept once created.
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.smartTabLayout.setViewPager(mBinding.viewPager);
        // The listener body is empty, so a tab click does nothing beyond the tab layout's own page
        // switch.
        mBinding.smartTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {

            }
        });
    }

    /**
     * Stores the value under the key "purpose" in a fresh Bundle, one per tab.
     */
    private Bundle getBundle(int purpose) {
        Bundle bundle = new Bundle();
        bundle.putInt("purpose",purpose);
        return bundle;
    }
}

/*
 * Shows the app version and fixed text, and opens the agreement or introduction page from its two
 * rows.
 */
package com.obrinia.yitong.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityAboutUsBinding;
import com.obrinia.yitong.ui.activity.account.AgreementActivity;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void initView() {
        // Version comes from the installed package, so it always matches the running build.
        setActivityTitle("关于示例应用");
        String appVersionName = AppUtils.getAppVersionName();
        mBinding.tvVersion.setText(appVersionName);

        mBinding.tvName1.setText(String.format("%s简介", "示例应用"));
        mBinding.tvDescribe.setText(String.format("%s  版权所有", "示例应用"));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.layRegisterContract, mBinding.layIntroduction};
    }

    @Override
    protected void onBindClick(View v) {
        // Only the two views returned by getClickViews reach this switch; the agreement page is
        // opened with argument 1.
        switch (v.getId()) {
            case R.id.layRegisterContract:
                AgreementActivity.actionStart(mActivity, 1);
                break;
            case R.id.layIntroduction:
                IntroductionActivity.actionStart(mActivity);
                break;
        }
    }

}

/*
 * Hosts a ShoppingFragment in activity mode under a title bar and switches the status bar to light
 * mode.
 */
package com.obrinia.yitong.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityShoppingBinding;

public class ShoppingActivity extends BaseActivity<ActivityShoppingBinding> {

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, ShoppingActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView adds this screen's fragments anew, built with their arguments, so the
        // FragmentManager does not re-create the saved ones.
        super.onCreate(null);
    }

    @Override
    protected void initView() {
        setActivityTitle("商城中心");
        // Passing true makes the fragment show its activity-style title with a back button and
        // hide its tab title.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frameLayout, new ShoppingFragment(true))
                .commit();
        StatusBarUtils.setLightMode(mActivity);
    }

    /**
     * Overridden with an empty body, so no status-bar adjustment is made on this view.
     */
    @Override
    protected void setStatusBarAboveM(View v) {

    }
}

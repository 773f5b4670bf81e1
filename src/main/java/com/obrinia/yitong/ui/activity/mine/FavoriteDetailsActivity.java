/*
 * Shows one favorite's content and time, passed in as JSON under the "BEAN" extra by actionStart.
 */
package com.obrinia.yitong.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;

import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.yitong.databinding.ActivityFavoriteDetailsBinding;
import com.obrinia.yitong.widget.bean.FavoriteBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class FavoriteDetailsActivity extends BaseActivity<ActivityFavoriteDetailsBinding> {

    FavoriteBean favoriteBean;

    public static void actionStart(Activity activity, FavoriteBean bean) {
        Intent intent = new Intent(activity, FavoriteDetailsActivity.class);
        intent.putExtra("BEAN", new Gson().toJson(bean));
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected boolean beforeSetContentView() {
        String json = getIntent().getStringExtra("BEAN");
        this.favoriteBean = new Gson().fromJson(json, new TypeToken<FavoriteBean>() {
        }.getType());
        // True only when no bean came in, as Gson gives null for a missing extra;
        // SelectContactActivity defers to the base class here instead.
        return favoriteBean == null;
    }

    @Override
    protected void initView() {
        setActivityTitle("详情");

        // Reads favoriteBean without a null check, so it relies on the bean set in
        // beforeSetContentView.
        mBinding.tvContent.setText(favoriteBean.getContent());
        mBinding.tvTime.setText(favoriteBean.getAddTime());
    }
}

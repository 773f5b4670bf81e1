package com.obrinia.yitong.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.yitong.databinding.ActivityIntroductionBinding;
import com.obrinia.yitong.support.HawkUtils;

public class IntroductionActivity extends BaseActivity<ActivityIntroductionBinding>{

    /**
     * Opens this screen from the given activity, then applies the right-side entry transition
     * through AnimatorController.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, IntroductionActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void initView() {
        setActivityTitle("多源电商简介");
        String versionName = AppUtils.getAppVersionName();
        mBinding.tvAppVersion.setText(String.format("Version：%s",versionName));
        mBinding.tvName.setText(String.format("%s 版权所有", "多源电商"));
        // When getShowVersion returns true the first description is shown, otherwise the second;
        // both fill the same app name into %s.
        if (HawkUtils.getShowVersion()){
            mBinding.tvContent.setText(String.format("%s是一款轻量级社交平台支持发送语音短信、图片和文字可以发送点对点与群红包，可以单独置顶某类消息，也可以根据时间顺序管理，高效快捷，用户可以通过账号和密码登录，也可以通过手机号码接受验证码登录。","多源电商"));
        }else{
            mBinding.tvContent.setText(String.format("%s是一款自营电商轻量交流平台。\n1、支持商品分类查询、一件下单支付、查看订单状态等；\n2、聊天发送文字、语音、图片、视频等；\n3、单独置顶消息列表，根据时间顺序管理，高效快捷；4、用可以通过账号和验证码登录、修改密码等功能。","多源电商"));
        }

    }
}

/*
 * Shows a group announcement read-only. actionStart puts the text under the "STR" extra and plays
 * the right-side entry animation. beforeSetContentView copies that extra into groupNotify before
 * initView runs, and initView writes it to tvContent, using a fixed placeholder when it is null or
 * empty.
 */
package com.obrinia.yitong.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.yitong.databinding.ActivityGroupAnnouncementBinding;

public class GroupAnnouncementActivity extends BaseActivity<ActivityGroupAnnouncementBinding> {

    public static void actionStart(Activity activity, String notify) {
        Intent intent = new Intent(activity, GroupAnnouncementActivity.class);
        intent.putExtra("STR",  notify);
        activity.startActivity(intent);

        AnimatorController.startFromRight(activity);
    }

    String groupNotify;

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();

        groupNotify =  getIntent().getStringExtra("STR");

        // Returns false whether or not the extra was present.
        return false;
    }

    @Override
    protected void initView() {
        setActivityTitle("群公告");

        String text =TextUtils.isEmpty(groupNotify)?"暂无群公告":groupNotify;

        mBinding.tvContent.setText(text);
    }

}

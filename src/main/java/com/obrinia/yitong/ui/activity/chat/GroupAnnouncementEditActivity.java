/*
 * Lets the user edit a group announcement of at most 200 characters and submit it through
 * GroupNoticePresenter. The group id arrives under the "STR" extra. initView limits and watches
 * the input, then requests the group info. Its success callback fills the field with the current
 * announcement and refreshes the counter and the button state. Tapping btnAction sends groupId and
 * the text, and on success a toast is shown and the screen closes.
 */
package com.obrinia.yitong.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityGroupAnnouncementEditBinding;
import com.obrinia.yitong.ui.presenter.GroupNoticePresenter;
import com.obrinia.yitong.ui.view.GroupNoticeView;

public class GroupAnnouncementEditActivity extends BaseMvpActivity<ActivityGroupAnnouncementEditBinding, GroupNoticePresenter>
        implements GroupNoticeView {

    /**
     * The group id goes in under the same "STR" key that the viewer screen uses for the
     * announcement text.
     */
    public static void actionStart(Activity activity, String groupId) {
        Intent intent = new Intent(activity, GroupAnnouncementEditActivity.class);
        intent.putExtra("STR",  groupId);
        activity.startActivity(intent);

        AnimatorController.startFromRight(activity);
    }

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();

        groupId =  getIntent().getStringExtra("STR");

        // True exactly when the id extra is missing or empty; the viewer screen always returns
        // false instead.
        return TextUtils.isEmpty(groupId);
    }

    /**
     * Shared by the LengthFilter and the counter text, so both always agree.
     */
    final int MAX_LENGTH=200;

    String groupId;
    GroupModel groupModel;

    private void httpGetGroupInfo() {
        // The result comes back asynchronously in getGroupInfoSuccess.
        mPresenter.getGroupInfo(new MapParamsBuilder().put("groupId", groupId).get());
    }

    @Override
    protected void initView() {
        setActivityTitle("群公告");

        //给输入框添加最大字数限制
        InputFilter[] filters = {new InputFilter.LengthFilter(MAX_LENGTH)};
        mBinding.etText.setFilters(filters);
        
        //给输入框添加监听
        mBinding.etText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, including the setText in getGroupInfoSuccess, which then
                // calls both methods again itself.
                checkLegal();
                updateTipText();
            }
        });

        // Called last so the watcher is already attached when the fetched text is set.
        httpGetGroupInfo();
    }

    /**
     * 更新提示文案
     */
    private void updateTipText() {

        String text=mBinding.etText.getText().toString();
        
        int length=TextUtils.isEmpty(text)?0:text.length();
        
        // For example, 37 characters gives 群公告(37/200).
        mBinding.tvTextTip.setText(String.format("群公告(%1s/%2s)",length,MAX_LENGTH));
    }

    /**
     * 检查是否合法
     */
    private void checkLegal() {
        String text=mBinding.etText.getText().toString();

        //设置按钮是否可用
        mBinding.btnAction.setEnabled(!TextUtils.isEmpty(text));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.btnAction,
        };
    }

    @Override
    protected void onBindClick(View v) {
        // Taps are dropped whenever clickable() returns false.
        if(!clickable())return;

        if(v.getId() == R.id.btnAction){//编辑
            String text = mBinding.etText.getText().toString();

            // A second check against empty text, besides the button's disabled state.
            if (TextUtils.isEmpty(text))return;

            showLoadingDialog();
            mPresenter.setGroupAnnouncement(
                    new MapParamsBuilder()
                            .put("groupId", groupId)
                            .put("notify", text)
                            .get()
            );

        }

    }

    @Override
    public void getGroupInfoSuccess(GroupModel info) {
        this.groupModel=info;

        String text="";
        // A null model or empty notify leaves the field blank instead of failing.
        if(groupModel!=null&&!TextUtils.isEmpty(groupModel.getNotify()))
            text=groupModel.getNotify();

        mBinding.etText.setText(text);

        //更新提示文本
        updateTipText();

        //检查是否合法
        checkLegal();
    }


    @Override
    public void setGroupAnnouncementSuccess() {
          ToastUtils.showShort("群公告更新成功");
          // The transition override comes right after finish() so that it applies to this closing
          // screen.
          finish();
          overridePendingTransitionFinishToRight();

    }
}
